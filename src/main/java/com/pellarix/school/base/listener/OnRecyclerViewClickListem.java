/*
 * Passes the item of a tapped list row back to its owner.
 */
package com.pellarix.school.base.listener;

public interface OnRecyclerViewClickListem<T> {
    void onClick(T item);
}
