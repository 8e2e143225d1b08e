/*
 * Drives a remote-control screen. onActivityCreated ties each button to a KeyCode, and every press
 * goes through sendKey. sendKey vibrates briefly, then posts a KeyCommand on an RxJava io thread
 * and discards the result. Arrow and volume buttons repeat while held, through
 * RepeatingImageButton or RepeatTouchListener. The power button instead queries device info
 * through CommandTask and uses the reported power mode to choose between confirming POWER_OFF and
 * sending POWER_ON at once. onCreateView only inflates the layout and sets the layout toggle, so
 * the bindings have to wait until the view exists.
 */
package co.gallelio.universalremotecontrol.romote.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.gallelio.universalremotecontrol.romote.view.RemoteButtonLayout;
import co.gallelio.universalremotecontrol.romote.view.RepeatingImageButton;

import java.util.ArrayList;

import app.remote.StringIds;
import app.remote.StyleIds;
import app.remote.ViewIds;
import app.remote.ViewResourceIds;
import app.remote.RepeatTouchListener;

import command.DeviceInfoCommand;
import command.KeyCommand;

import dialog.KeyInputDialog;

import app.model.ItemEntry;

import parser.ResponseParser;

import request.CommandRequest;
import request.KeyCode;

import task.CommandListener;
import task.CommandTask;
import task.RequestCallable;

import util.ChannelUtils;
import util.EventType;

public class RemoteFragment extends Fragment
{
  private RemoteButtonLayout   buttonLayout;
  /**
   * Starts true, so the first switch tap hides primary_layout. Only the layout_switch handler
   * flips it, and it must stay in step with the visibilities that handler sets.
   */
  boolean      primaryVisible = true;

  private void onKeyTap(KeyCode keyCode, View view) {
    sendKey(keyCode);
  }

  /**
   * Single taps on repeat buttons land here. Held repeats call sendKey directly from the
   * RepeatListener.
   */
  private void onKeyRepeat(KeyCode keyCode, View view) {
    sendKey(keyCode);
  }

  /**
   * Shows KeyInputDialog, tagged with its class name.
   */
  private void showInputDialog(View v) {
    KeyInputDialog dialog = new KeyInputDialog();
    dialog.show(getFragmentManager(), KeyInputDialog.class.getName());
  }


  /**
   * Bound to the power button. Rather than sending a key, it first asks the device for its state.
   */
  private void onInfoClick(View v) {
    queryDeviceInfo();
  }

  private static void ignore(Object result) {
    // Intentionally ignore results
  }

  /**
   * Reads getView(), so it works only once onCreateView has returned. An id missing from the root
   * gives a null view and the call throws.
   */
  private void bindClick(KeyCode keyCode, int resId) {
    getView().findViewById(resId)
      .setOnClickListener(                                           v -> onKeyTap(keyCode, v));
  }

  /**
   * Looks only inside buttonLayout, so the id must belong to that layout and be a
   * RepeatingImageButton. A click sends the key once, and each onRepeat callback, registered with
   * the argument 400, sends it again.
   */
  private void bindRepeatClick(KeyCode keyCode, int resId) {
    RepeatingImageButton repeatingImageButton = buttonLayout.findViewById(resId);
    repeatingImageButton.setOnClickListener(v -> onKeyRepeat(keyCode, v));
    repeatingImageButton.setRepeatListener(new RepeatingImageButton.RepeatListener() {
      @Override
      public void onRepeat(View v, long duration, int repeatCount) {
        sendKey(keyCode);
      }
    }, 400);
  }


  /**
   * Uses a touch listener instead of a click listener. Each time RepeatTouchListener, built with
   * 400, 400, fires its click callback, one key is sent.
   */
  private void bindTouch(KeyCode keyCode, int resId) {
    View buttonView;
    buttonView = getView().findViewById(resId);
    buttonView.setOnTouchListener(new RepeatTouchListener(400, 400, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        sendKey(keyCode);
      }
    }));
  }


  /**
   * Sends a device-info request parsed by ResponseParser, run by CommandTask under
   * EventType.query_device_info. On success the result is cast to ItemEntry and passed to
   * handlePowerState. Errors are only logged.
   */
  private void queryDeviceInfo() {
    String address = ChannelUtils.getDeviceAddress(getActivity());
    DeviceInfoCommand deviceInfoCommand = new DeviceInfoCommand(address);
    CommandRequest request = new CommandRequest(deviceInfoCommand, new ResponseParser());

    new CommandTask(request, new CommandListener() {
      @Override
      public void onError(CommandTask.TaskListener outcome) {
        Log.d("TAG", outcome.exception.getMessage());
      }

      @Override
      public void onSuccess(EventType eventType, CommandTask.TaskListener outcome) {
        handlePowerState((ItemEntry) outcome.result);
      }
    }).execute(new EventType[]{EventType.query_device_info});
  }

  /**
   * Every key press ends here. It runs a 20 ms vibration (VibrationEffect on API 26 and later, the
   * plain millisecond call below that). It then builds a KeyCommand from keyCode.getValue() and
   * the address ChannelUtils reports, reading that address fresh on each press.
   */
  private void sendKey(final KeyCode keyCode) {
    Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    if (v != null && v.hasVibrator()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        v.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
      } else {
        v.vibrate(20);
      }
    }
    KeyCommand keyCommand = new KeyCommand(ChannelUtils.getDeviceAddress(getActivity()), keyCode.getValue());
    executeRequest(new CommandRequest(keyCommand, null), EventType.keypress);
  }

  /**
   * Null results are ignored. Only the exact mode "PowerOn" opens a dialog, where OK sends
   * POWER_OFF and cancel does nothing. Any other mode sends POWER_ON immediately.
   */
  private void handlePowerState(ItemEntry powerState) {
    if(powerState == null) return;
    if (powerState.getPowerMode().equals("PowerOn")) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
      builder.setTitle(StyleIds.power_off_title);
      builder.setMessage(StyleIds.power_off_message);
      builder.setCancelable(true);
      builder.setNegativeButton(
        android.R.string.cancel,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
    });
      builder.setPositiveButton(
        android.R.string.ok,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            sendKey(KeyCode.POWER_OFF);
          }
        });

      AlertDialog dialog = builder.create();
      dialog.show();
    } else {
      sendKey(KeyCode.POWER_ON);
    }
  }

  /**
   * The callable runs on the io scheduler and the result arrives on the main thread, where the
   * subscriber discards it.
   */
  private void executeRequest(final CommandRequest request, final EventType eventType) {
    io.reactivex.Observable.fromCallable(new RequestCallable(request, eventType))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(result -> ignore(result));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View root = inflater.inflate(ViewResourceIds.fragment_remote, container, false);
    buttonLayout = root.findViewById(ViewIds.remote_button_layout);
    // Each tap makes one of primary_layout and remote_button_layout VISIBLE and the other GONE,
    // looking both up from root each time.
    root.findViewById(ViewIds.layout_switch).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (primaryVisible) {
          primaryVisible = false;
          root.findViewById(ViewIds.primary_layout).setVisibility(View.GONE);
          root.findViewById(ViewIds.remote_button_layout).setVisibility(View.VISIBLE);
        } else {
          primaryVisible = true;
          root.findViewById(ViewIds.primary_layout).setVisibility(View.VISIBLE);
          root.findViewById(ViewIds.remote_button_layout).setVisibility(View.GONE);
        }
      }
    });
    return root;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returning false leaves every menu item to the activity.
    return false;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Bindings happen here rather than in onCreateView because bindClick and bindTouch read
    // getView(). The arrows are bound twice: the buttonLayout buttons repeat through
    // RepeatingImageButton, and the pad_ views repeat through RepeatTouchListener.
    super.onActivityCreated(savedInstanceState);

    bindClick(KeyCode.BACK, ViewIds.back);
    bindClick(KeyCode.HOME, ViewIds.home);
    bindClick(KeyCode.INFO, ViewIds.info);

    bindRepeatClick(KeyCode.UP, ViewIds.up);
    bindRepeatClick(KeyCode.LEFT, ViewIds.left);
    bindClick(KeyCode.SELECT, ViewIds.select);
    bindRepeatClick(KeyCode.RIGHT, ViewIds.right);
    bindRepeatClick(KeyCode.DOWN, ViewIds.down);


    {
      bindTouch(KeyCode.UP, ViewIds.pad_up);
      bindTouch(KeyCode.LEFT, ViewIds.pad_left);
      bindClick(KeyCode.SELECT, ViewIds.pad_select);
      bindTouch(KeyCode.RIGHT, ViewIds.pad_right);
      bindTouch(KeyCode.DOWN, ViewIds.pad_down);
    }


    bindTouch(KeyCode.VOLUME_UP, ViewIds.volume_up);
    bindTouch(KeyCode.VOLUME_DOWN, ViewIds.volume_down);
    bindTouch(KeyCode.CHANNELUP, ViewIds.channel_up);
    bindTouch(KeyCode.CHANNELDOWN, ViewIds.channel_down);

    {
      bindClick(KeyCode.INTANT_REPLAY, ViewIds.instant_replay);
      bindClick(KeyCode.REV, ViewIds.rev);
      bindClick(KeyCode.PLAY, ViewIds.play);
      bindClick(KeyCode.FWD, ViewIds.fwd);
    }

    getView().findViewById(ViewIds.key_input).setOnClickListener(             v -> showInputDialog(v));
    // Power is tied to the info query, not to a direct key, so the action depends on the device's
    // reported state.
    getView().findViewById(ViewIds.power).setOnClickListener(             v -> onInfoClick(v));

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 0 with RESULT_OK reads the first speech match. This needs non-null data with at
    // least one result.
    if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
      ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
      String text = matches.get(0);
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With false, this fragment does not add menu_remote to the options menu.
    setHasOptionsMenu(false);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(StringIds.menu_remote, menu);
  }
}
