/*
 * Callback interface whose only method, getBudget, takes no arguments.
 */
package com.eldarel.mypet.Utilities;

public interface getCartCount {
    void getBudget();
}
