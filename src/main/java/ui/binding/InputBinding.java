/*
 * Holds an input field and two buttons as a LayoutBinding. confirmButton and cancelButton share
 * the AppCompatButton type, so passing them in swapped order compiles but reverses their roles.
 */
package ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import layoutbinding.LayoutBinding;

public final class InputBinding implements LayoutBinding {
    public final AppCompatEditText inputField;
    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;

    public InputBinding(
            ConstraintLayout layout,
            AppCompatEditText inputField,
            AppCompatButton confirmButton,
            AppCompatButton cancelButton) {
        this.inputField = inputField;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

}
