/*
 * Groups three string lists read from the JSON keys event, print and task, each null when its key
 * is absent.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse.group;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Relationships {
    @Expose
    @SerializedName("event")
    private ArrayList<String> event;
    @Expose
    @SerializedName("print")
    private ArrayList<String> print;
    @Expose
    @SerializedName("task")
    private ArrayList<String> task;

    /**
     * Mask 7 is binary 111, so all three parameters take their default and every list starts null.
     */
    public Relationships() {
        this((ArrayList) null, (ArrayList) null, (ArrayList) null, 7, (DefaultConstructorMarker) null);
    }

    /**
     * Parameter order is print, task, event, while the fields are declared event, print, task; all
     * three are ArrayList<String>, so a misordered call compiles.
     */
    public Relationships(ArrayList<String> print, ArrayList<String> task, ArrayList<String> event) {
        this.print = print;
        this.task = task;
        this.event = event;
    }

    // Uses the default value for every parameter whose bit is set in mask.
    public Relationships(ArrayList print, ArrayList task, ArrayList event, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : print, (mask & 2) != 0 ? null : task, (mask & 4) != 0 ? null : event);
    }

    /**
     * Returns the stored list, not a copy, as do getTask and getEvent.
     */
    public final ArrayList<String> getPrint() {
        return this.print;
    }

    public final void setPrint(ArrayList<String> print) {
        this.print = print;
    }

    public final ArrayList<String> getTask() {
        return this.task;
    }

    public final void setTask(ArrayList<String> task) {
        this.task = task;
    }

    public final ArrayList<String> getEvent() {
        return this.event;
    }

    public final void setEvent(ArrayList<String> event) {
        this.event = event;
    }
}
