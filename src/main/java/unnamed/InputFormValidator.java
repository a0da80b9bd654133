package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Checks the sign-up form of an ad card: field 0 is the name, field 1 the mobile number. A field
 * that fails shows an error on its input.
 */
public class InputFormValidator {
    private final EditText nameInput;
    private final EditText phoneInput;

    public InputFormValidator(EditText nameInput, EditText phoneInput) {
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
    }

    public boolean isFieldValid(int field) {
        if (field == 0) {
            boolean ok = !TextUtils.isEmpty(nameInput.getText().toString().trim());
            nameInput.setError(ok ? null : "请输入姓名");
            return ok;
        }
        if (field == 1) {
            boolean ok = phoneInput.getText().toString().trim().matches("1\\d{10}");
            phoneInput.setError(ok ? null : "请输入正确的手机号");
            return ok;
        }
        return false;
    }

    /** Clears the error marks. */
    public void reset() {
        nameInput.setError(null);
        phoneInput.setError(null);
    }
}
