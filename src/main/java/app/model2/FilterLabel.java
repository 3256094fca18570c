/*
 * A one-argument Kotlin function: for example, the pair ("age", Equal) yields "age = ?".
 */
package app.model2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

/**
 * (名称, CompareOp) 的组合转换为 "名称 运算符 ?" 形式的字符串。
 */
public final class FilterLabel extends Lambda implements Function1 {
    public static final FilterLabel INSTANCE = new FilterLabel();

    public FilterLabel() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Pair it = (Pair) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // The input must be a Pair of a String and a CompareOp, or the casts fail.
        return (String)it.getFirst() + " " + ((CompareOp)it.getSecond()).getValue() + " ?";
    }
}
