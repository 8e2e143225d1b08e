/*
 * Inflates the smart remote and wires every tagged view as a key, the trackpad to
 * `sendMotionEvent`, and the text field to delete and commit calls. Until `setClientService` is
 * called, every input is dropped. `showIme`, `hideIme`, `setVoiceSoundLevel` and
 * `setCompletionInfo` update the screen from the TV's side; before `onCreateView` they return
 * without effect because the views are still null.
 */
package co.gallelio.universalremotecontrol.smarttvremotecontrol.remote;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import co.gallelio.universalremotecontrol.remotecontrol.R;

/**
 * The hub's remote: keys (each view tagged with its key code), the trackpad, and while the TV
 * asks for text a field whose typing goes to the TV, with the TV's completions and voice level.
 * Everything goes through ClientListenerService.
 */
public class RemoteFragment extends Fragment {
    /**
     * Each handler reads this field when its event happens, so a service set after `onCreateView`
     * still takes effect.
     */
    private ClientListenerService clientService;
    private EditText ime;
    private LinearLayout completions;
    private ProgressBar voiceLevel;

    public void setClientService(ClientListenerService clientService) {
        this.clientService = clientService;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_smart, container, false);
        bindKeys(view);
        ((TrackpadView) view.findViewById(R.id.smart_trackpad)).setListener(event -> {
            if (clientService != null) {
                clientService.sendMotionEvent(event);
            }
        });
        ime = view.findViewById(R.id.smart_ime);
        completions = view.findViewById(R.id.smart_completions);
        voiceLevel = view.findViewById(R.id.smart_voice_level);
        ime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher reports that `before` characters at `start` were replaced by `count`
                // new ones. Typing "c" after "ab" gives before 0 and count 1, so only "c" is
                // committed. A keyboard correcting "teh" to "the" gives before 3 and count 3, so
                // three deletes are sent and then "the".
                if (clientService != null && before > 0) {
                    clientService.deleteSurroundingText(before, 0);
                }
                if (clientService != null && count > 0) {
                    clientService.commitText(s.subSequence(start, start + count), 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    private void bindKeys(View view) {
        // A tagged view is a key and its children are not visited; the tag must parse as an int,
        // or `parseInt` throws while the view is being created. Untagged groups are searched
        // recursively.
        if (view.getTag() != null) {
            int keyCode = Integer.parseInt(view.getTag().toString());
            view.setOnClickListener(v -> {
                if (clientService != null) {
                    // Down then up makes one full press of the key.
                    clientService.sendKeyEvent(keyCode, KeyEvent.ACTION_DOWN);
                    clientService.sendKeyEvent(keyCode, KeyEvent.ACTION_UP);
                }
            });
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindKeys(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** The TV's text field took focus: the field shows, and the keyboard when show is true. */
    public void showIme(EditorInfo editorInfo, boolean show) {
        // The field is null before `onCreateView`, so calls that come earlier are ignored.
        if (ime == null) {
            return;
        }
        ime.setVisibility(View.VISIBLE);
        ime.requestFocus();
        if (show) {
            inputMethodManager().showSoftInput(ime, 0);
        }
    }

    public void hideIme() {
        if (ime == null) {
            return;
        }
        ime.setVisibility(View.GONE);
        // The TV's completion buttons go away with the field.
        completions.removeAllViews();
        inputMethodManager().hideSoftInputFromWindow(ime.getWindowToken(), 0);
    }

    public void setVoiceSoundLevel(int level) {
        if (voiceLevel != null) {
            voiceLevel.setVisibility(View.VISIBLE);
            // `ProgressBar` clamps the level to its range; the bar becomes visible on the first
            // level received.
            voiceLevel.setProgress(level);
        }
    }

    /** The TV's completions, each a button that sends its text. */
    public void setCompletionInfo(CompletionInfo[] completionInfos) {
        if (completions == null) {
            return;
        }
        // Each call replaces the previous buttons, so an empty array clears them.
        completions.removeAllViews();
        for (CompletionInfo completion : completionInfos) {
            Button button = new Button(requireContext());
            button.setText(completion.getText());
            button.setOnClickListener(v -> {
                if (clientService != null) {
                    // A tapped completion goes through the same commit path as typed text.
                    clientService.commitText(completion.getText(), 1);
                }
            });
            completions.addView(button);
        }
    }
}
