/*
 * Actions on an item keyed by an id: delete, focus on, collect and report.
 */
package com.caldedex.trucktribe.model;

public interface IdialogModel {
    void onDelete(String fId, String token);

    void onFocusOn(String fId, int flag);

    void onCollect(String fId, int type, int flag);

    void onReport(String fId, String flag);
}
