/*
 * Pairs an address string with a selected flag, both required by the one constructor and each
 * changeable later through its setter; the address is stored as given, null included.
 */
package jp.co.draratia.prm.data.model.entity;

public final class Residence {
    private String address;
    private boolean isSelected;

    public Residence(String address, boolean isSelected) {
        this.address = address;
        this.isSelected = isSelected;
    }

    public final String getAddress() {
        return this.address;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
