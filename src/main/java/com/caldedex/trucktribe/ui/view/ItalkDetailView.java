/*
 * Interface with no methods that, unlike most here, does not extend BaseUIView.
 */
package com.caldedex.trucktribe.ui.view;

public interface ItalkDetailView {
}
