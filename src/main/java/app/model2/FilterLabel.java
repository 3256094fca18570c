package app.model2;

import bd.l_2;

import cd.i_2;

import ld.e0_2;

import pc.o_2;

/**
 * (名称, CompareOp) 的组合转换为 "名称 运算符 ?" 形式的字符串。
 */
public final class FilterLabel extends i_2 implements l_2 {
    /**
     * One shared instance is enough because the converter keeps no state.
     */
    public static final FilterLabel INSTANCE = new FilterLabel();

    public FilterLabel() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        o_2 it = (o_2) o;
        e0_2.v(it, "it");
        // Field a is the name and b the CompareOp, so ("age", Equal) gives "age = ?".
        return (String)it.a + " " + ((CompareOp)it.b).getValue() + " ?";
    }
}
