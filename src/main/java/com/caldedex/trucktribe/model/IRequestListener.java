/*
 * Result callback: success with an untyped payload, or failure with an error code and message.
 */
package com.caldedex.trucktribe.model;

import com.caldedex.trucktribe.utils.HttpEntity;

public interface IRequestListener {
    void onSuccess(Object object);

    void onFail(HttpEntity.httpError code, String msg);
}
