/*
 * Binds a list of messages to list rows, inflating the given layout only when no recycled view is
 * passed in. Each row shows the message text plus buttons that compose an SMS, copy, share or ask
 * for a store rating. Each row's position is stored in the tags of its SMS, copy and share
 * buttons, and their listeners look the message up through that tag rather than through the x
 * field.
 */
package mobi.brilavo.smskute;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class SmsAdapter extends ArrayAdapter<Sms> {
	public String txf;
	/**
	 * Overwritten on every getView call, so it only holds whichever row was bound last.
	 */
	public Sms x;
	List<Sms> lsms;
	int Layout;
	Activity ct;

	/**
	 * resource is the row layout inflated in getView; the list is kept to look up messages by the
	 * position stored in the button tags.
	 */
	public SmsAdapter(Activity context, int resource, List<Sms> sms) {
		super(context, resource, sms);
		this.lsms = sms;
		this.ct = context;
		this.Layout = resource;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row keeps its old views and tags; everything below rebinds them for the new
		// position.
		if (v == null) {
			LayoutInflater l = ct.getLayoutInflater();
			v = l.inflate(Layout, null);
		}
		x = lsms.get(position);
		TextView ten = (TextView) v.findViewById(R.id.item_sms_name);
		TextView sms = (TextView) v.findViewById(R.id.btsms);
		TextView copy = (TextView) v.findViewById(R.id.btcopy);
		TextView share = (TextView) v.findViewById(R.id.btchiase);
		TextView like = (TextView) v.findViewById(R.id.btlike);
		// The row position is kept in the tag so listeners find their item
		sms.setTag(position);
		// Tags are reset on every bind because a recycled row can move to a different position.
		copy.setTag(position);
		share.setTag(position);
		// A gravity of "1" left-aligns the text; any other value centers it.
		if (x.gravity.equals("1")) {
			ten.setGravity(Gravity.LEFT);
		} else {
			ten.setGravity(Gravity.CENTER);
		}
		ten.setText(x.noidung);
		// Listeners are replaced on every bind; each reads its position from the tag of the
		// clicked view at click time.
		sms.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag holds an Integer; toString and Integer.valueOf turn it back into the
				// list index.
				Sms tx = lsms.get(Integer.valueOf(v.getTag().toString()));
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				// Only the message text is prefilled, without the download line used by copy and
				// share.
				sendIntent.putExtra("sms_body", "\n" + tx.noidung);
				sendIntent.setType("vnd.android-dir/mms-sms");
				ct.startActivity(sendIntent);
			}
		});
		copy.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Sms tx = lsms.get(Integer.valueOf(v.getTag().toString()));
				// Devices before Honeycomb only have the text clipboard API
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
					@SuppressWarnings("deprecation")
					ClipboardManager clipboard = (ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText("\n"
							+ tx.noidung
							+ "\n Tải phần mềm SMS Kute cho Android: "
							+ MyStatic.link);
					Toast.makeText(ct, "Copy thành công!", Toast.LENGTH_SHORT)
							.show();
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);
					android.content.ClipData clip = android.content.ClipData
							.newPlainText("SMS Kute", "\n" + tx.noidung
									+ "\n Tải phần mềm SMS Kute cho Android: "
									+ MyStatic.link);
					Toast.makeText(ct, "Copy thành công!", Toast.LENGTH_SHORT)
							.show();
					clipboard.setPrimaryClip(clip);
				}
			}
		});
		// Sends the text plus the download line through an app chooser.
		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Sms sms = lsms.get(Integer.valueOf(v.getTag().toString()));
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				String body = "\n" + sms.noidung
						+ "\n Tải phần mềm SMS Kute cho Android: "
						+ MyStatic.link;
				share.putExtra(Intent.EXTRA_SUBJECT, "Tin nhắn SMS Kute");
				share.putExtra(Intent.EXTRA_TEXT, body);
				ct.startActivity(Intent.createChooser(share, "Chia sẻ qua:"));
			}
		});
		// The like button has no tag because its dialog does not depend on the row.
		like.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertdialog = new AlertDialog.Builder(ct);
				alertdialog.setTitle("Cám ơn bạn!");
				alertdialog
						.setMessage("Cám ơn bạn đã sử dụng phần mềm. Vote cho Tin Nhắn SMS Kute trên GooglePlay nhé!");
				alertdialog.setIcon(R.drawable.ic_launcher);
				alertdialog.setPositiveButton("Để sau",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				// The negative "OK" button opens the store page; the positive "later" button only
				// closes the dialog.
				alertdialog.setNegativeButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								ct.startActivity(new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(MyStatic.link_market)));
							}
						});
				alertdialog.show();
			}
		});
		return v;
	}
}
