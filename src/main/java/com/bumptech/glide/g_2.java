/*
 * Holds public fields that start null, except a, b, l and m. The constructor fixes l at 4 and
 * builds m from 23, and a is built from 0.
 */
package com.bumptech.glide;

import D0.G_2;

import java.util.List;

public final class g_2 {

    public final w.e_2 a = new w.e_2(0);

    public final i_2 b = new i_2();

    public com.bumptech.glide.load.engine.b_2 c;

    public Y2.b_2 d;

    public G_2 e;

    public Z2.e_2 f;

    public a3.f_2 g;

    public a3.f_2 h;

    public Q1.e_2 i;

    public R0.h_2 j;

    public e3.p_2 k;

    public final int l;

    public final U3.a_2 m;

    public k3.l_2 n;

    public a3.f_2 o;

    public List p;

    public g_2() {
        l = 4;
        m = new U3.a_2(23);
    }
}
