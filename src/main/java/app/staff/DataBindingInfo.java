/*
 * Carries the data binding build-info annotation on an otherwise empty class.
 */
package app.staff;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
