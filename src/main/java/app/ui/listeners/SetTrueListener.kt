/*
 * Listener that sets flag.element to true when b receives a classId equal to r_2.b; b always
 * returns null.
 */
package app.ui.listeners

import dy.j_2

import hy.b_2

import kotlin.jvm.internal.Ref

import qx.a_2

import tx.r_2

class SetTrueListener(
    val flag: Ref.BooleanRef
) : j_2.c {
    override fun b(classId: b_2, source: a_2?): j_2.a_2? {
        if (classId == r_2.b) {
            flag.element = true
        }
        return null
    }

    override fun a() {

    }
}
