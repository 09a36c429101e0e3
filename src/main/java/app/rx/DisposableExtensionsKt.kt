package app.rx

import Pf.b_2
import Pf.c_2

/**
 * Returns whatever c_2.a gives for this b_2.
 */
internal infix fun b_2.setTo(serialDisposable: c_2): Boolean {
    return serialDisposable.a(this)
}
