/*
 * Empty marker interface that most view contracts in this package extend.
 */
package com.caldedex.trucktribe.ui.view;

public interface BaseUIView {
}
