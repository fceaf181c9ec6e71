/*
 * Model contract for cancelling this model's outstanding network requests.
 */
package com.caldedex.trucktribe.model;

public interface IBaseModel {
    void clearRequest();
}
