/*
 * Callbacks for a photo grid: a check change with an int tag, and an item click with its position.
 */
package com.caldedex.trucktribe.listener;

import com.caldedex.trucktribe.entity.PhotoObject;

public interface GridViewItemListener {
    void onCheckedChanged(PhotoObject obj, int tag);

    void onItemClick(PhotoObject obj, int position);
}
