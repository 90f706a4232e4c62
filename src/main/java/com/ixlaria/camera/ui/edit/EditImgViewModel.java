/*
 * An empty ViewModel that adds no state or behaviour to its base class.
 */
package com.ixlaria.camera.ui.edit;

import androidx.lifecycle.ViewModel;

public final class EditImgViewModel extends ViewModel {
}
