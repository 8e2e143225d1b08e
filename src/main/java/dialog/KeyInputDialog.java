/*
 * Mirrors an EditText onto a remote device as key commands, so the device's text follows what is
 * typed here. Each edit compares the new text with previousText, sends one backspace for each old
 * character after the shared prefix, then sends the new characters from that point as literal
 * text. A hardware delete key sends one backspace directly. Commands go out through CommandTask
 * with listeners that ignore the result. onCreateDialog must set inputField and attach the
 * listeners before onStart focuses the field.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.remote.StringIds;
import app.remote.ViewIds;
import app.remote.ViewResourceIds;
import request.KeyCode;
import request.CommandRequest;
import task.CommandListener;
import task.CommandTask;
import util.ChannelUtils;
import util.EventType;
import command.KeyCommand;

public class KeyInputDialog extends DialogFragment
{

    /**
     * Text as the device is believed to hold it; it starts empty, matching an empty field.
     */
    private String   previousText = "";
    private EditText inputField;

    /**
     * Each call starts its own CommandTask for one BACKSPACE key, addressed to the device from
     * ChannelUtils; success and error are both ignored.
     */
    private void sendBackspace()
    {
        String deviceAddress = ChannelUtils.getDeviceAddress(getActivity());
        CommandRequest request = new CommandRequest(new KeyCommand(deviceAddress,
                KeyCode.BACKSPACE.getValue()), null);
        new CommandTask(request, new CommandListener()
        {
            @Override
            public void onError(CommandTask.TaskListener listener)
            {
            }

            @Override
            public void onSuccess(EventType eventType, CommandTask.TaskListener listener)
            {
            }

        }).execute(new EventType[]{EventType.keypress});
    }

    private void sendText(String text)
    {
        String deviceAddress = ChannelUtils.getDeviceAddress(getActivity());
        // The LIT_ value is prefixed to the text, so a whole run of characters goes out in one
        // command.
        CommandRequest request = new CommandRequest(new KeyCommand(deviceAddress,
                KeyCode.LIT_.getValue() + text), null);
        new CommandTask(request, new CommandListener()
        {
            @Override
            public void onError(CommandTask.TaskListener listener)
            {
            }

            @Override
            public void onSuccess(EventType eventType, CommandTask.TaskListener listener)
            {
            }

        }).execute(new EventType[]{EventType.keypress});
    }

    private void setupListeners()
    {
        // Fires only for the Done action when a delete key-down event comes with it; other actions
        // are left unconsumed.
        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
            {
                boolean consumed = false;
                // IME actions may arrive without a key event
                if (actionId == EditorInfo.IME_ACTION_DONE && event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_DEL && event
                        .getAction() == KeyEvent.ACTION_DOWN)
                {
                    sendBackspace();
                    consumed = true;
                }
                return consumed;
            }
        });

        // Returning true consumes the delete key so the field itself does not handle it as well.
        inputField.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                boolean consumed = false;

                if (keyCode == KeyEvent.KEYCODE_DEL && event
                        .getAction() == KeyEvent.ACTION_DOWN)
                {
                    sendBackspace();
                    consumed = true;
                }
                return consumed;
            }
        });

        inputField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String currentText = s.toString();
                // Positive when the field grew, for example 3 when "ab" becomes "abcde".
                int delta = currentText.length() - previousText.length();

                if (currentText.equals(""))
                {
                    // All text deleted
                    int numBackspaces = previousText.length() - currentText.length();
                    for (int i = 0; i < numBackspaces; i++)
                    {
                        sendBackspace();

                    }
                    previousText = currentText;
                }
                else // Text string leftover
                {
                    // The device edits only at the end of its text, so what follows the part both
                    // texts start with is deleted there and typed again: "ab" to "ac" sends one
                    // backspace and "c", "ab" to "xaby" two backspaces and "xaby".
                    int same = 0;
                    while (same < previousText.length() && same < currentText.length()
                            && previousText.charAt(same) == currentText.charAt(same))
                    {
                        same++;
                    }
                    for (int i = same; i < previousText.length(); i++)
                    {
                        sendBackspace();
                    }
                    // For example "ab" to "abcd": the prefix is 2 long, no backspaces go out, and
                    // "cd" is sent in one command.
                    if (delta > 1)
                    {
                        // Several characters added at once, send the text from the first change on
                        String pastedText = currentText.substring(same);
                        previousText = currentText;
                        sendText(pastedText);
                    }
                    else  // Assume this is a delete or single keypress
                    {
                        // A shrink at the end sends only the backspaces above, so lastEntry is
                        // null then.
                        String lastEntry = (currentText.length() > same) ? currentText
                                .substring(same) : null;

                        // previousText is updated before sending so the next edit is compared with
                        // the new text.
                        previousText = currentText;
                        if (lastEntry != null)
                        {
                            sendText(lastEntry);
                        }
                    }
                }
            }
        });
    }

    /**
     * The keyboard is shown only if the view takes focus; the delayed run asks for focus again 100
     * ms later and then shows the soft input.
     */
    private void focusInput(final View view)
    {
        if (view.requestFocus())
        {
            // Fetched once here and captured by the delayed runnable.
            final InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            // add delay for the input to focus
            view.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    view.requestFocus();
                    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 100);

        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // requests the focus for the EditText and shows the keyboard
        focusInput(inputField);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Back and touches outside close this dialog, unlike the install dialog.
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View v = getActivity().getLayoutInflater().inflate(ViewResourceIds.dialog_key_input, null);

        // get the input field whose changes are sent as key presses
        inputField = v
                .findViewById(ViewIds.key_input);

        // Listeners are attached here, before the dialog exists, so the first edit is already
        // mirrored.
        setupListeners();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(v);

        builder.setNegativeButton(StringIds.button_close,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // Closing sends nothing; only edits made up to now reach the device.
                        KeyInputDialog.this.dismiss();
                    }
                });
        return builder.create();
    }
}
