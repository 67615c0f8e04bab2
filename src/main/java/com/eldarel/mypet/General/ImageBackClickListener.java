/*
 * Single no-argument click callback that carries no view or position.
 */
package com.eldarel.mypet.General;

public interface ImageBackClickListener {
    void onItemClick();
}
