/*
 * Click callback that reports only the position of the clicked list item.
 */
package com.caldedex.trucktribe.listener;

public interface RecyclerItemClickListener {

    void onItemClick(int position);
}
