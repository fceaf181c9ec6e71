/*
 * Bare RecyclerView holder that only wraps the given view and binds no data.
 */
package com.caldedex.trucktribe.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PersonalEmptyHolder extends RecyclerView.ViewHolder {
    public PersonalEmptyHolder(View itemView) {
        super(itemView);
    }
}
