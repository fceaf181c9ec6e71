/*
 * Click callback that hands the clicked item over as an untyped object.
 */
package com.caldedex.trucktribe.interfaces;

public interface ItemClickListener {

    void  onItemClick(Object object);
}
