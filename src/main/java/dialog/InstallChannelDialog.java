/*
 * Shows a non-cancellable alert asking whether to install a channel, with that channel's icon
 * loaded into the dialog view. newInstance checks that the activity implements
 * InstallChannelListener and stores the channel code in the fragment arguments. onCreate reads the
 * code back and takes the host activity as listener, and onCreateDialog builds the alert from
 * both. Each of the two buttons reports to the listener through onCancelled.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import app.remote.StringIds;
import app.remote.ViewResourceIds;
import util.ChannelUtils;

public class InstallChannelDialog extends DialogFragment
{

    public interface InstallChannelListener
    {
        void onCancelled(DialogFragment dialog);
    }

    private String channelCode;
    /**
     * The activity this dialog is attached to, set in onCreate, so a recreated dialog reports to
     * its new activity and a destroyed one is not kept.
     */
    private InstallChannelListener listener;

    /**
     * Casting only checks the type; the activity is not kept. The code goes into the arguments
     * bundle, which survives fragment recreation where plain fields do not.
     */
    public static InstallChannelDialog newInstance(Activity activity, String channelCode)
    {
        try
        {
            InstallChannelListener.class.cast(activity);
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity + " must implement InstallChannelListener");
        }

        InstallChannelDialog frag = new InstallChannelDialog();
        Bundle args = new Bundle();
        args.putString("channel_code", channelCode);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This cast relies on the check in newInstance; a host that skipped it fails here with
        // ClassCastException.
        listener = (InstallChannelListener) getActivity();
        setCancelable(false); // Prevent touches outside to cancel
        // The fragment must be built through newInstance, or getArguments returns null and this
        // line throws.
        channelCode = getArguments().getString("channel_code");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The parent is null because the view is placed in the dialog by the builder.
        View v = getActivity().getLayoutInflater().inflate(ViewResourceIds.dialog_install_channel, null);
        ImageView imageView = v.findViewById(android.R.id.icon);
        // Picasso loads the icon asynchronously, so the image can appear after the dialog shows.
        Picasso.with(getActivity())
                .load(ChannelUtils.getChannelIcon(getActivity(), channelCode))
                .into(imageView);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());

        alertBuilder.setView(v);
        alertBuilder.setTitle(getString(StringIds.title_activity_notification));
        // The code is appended right after the message string with no separator added, then a
        // question mark.
        alertBuilder.setMessage(getString(StringIds.message_install_channel) + channelCode + "?");
        alertBuilder.setPositiveButton(StringIds.button_install_channel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                // The listener is null only if onCreate has not run.
                if (listener != null)
                    listener.onCancelled(InstallChannelDialog.this);
            }
        });
        alertBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                // Same null guard as the positive button, for the same reason.
                if (listener != null)
                    listener.onCancelled(InstallChannelDialog.this);
            }
        });
        return alertBuilder.create();
    }
}
