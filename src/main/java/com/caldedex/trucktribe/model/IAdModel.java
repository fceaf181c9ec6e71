/*
 * Model contract for requesting the ads of one numbered position.
 */
package com.caldedex.trucktribe.model;

public interface IAdModel {

    void getAd(int position);
}
