package qc

import pc.f_2
import pc.s_2

class a_2(val a: s_2): s_2.b_2{
    /**
     * Ignores call and always returns the s_2 given at construction.
     */
    override fun a(call: f_2): s_2 {
        return a
    }
}
