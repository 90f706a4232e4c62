/*
 * Holds no state or behaviour; SettingFragment only obtains an instance of it.
 */
package com.ixlaria.camera.ui.setting;

import androidx.lifecycle.ViewModel;

public final class SettingViewModel extends ViewModel {
}
