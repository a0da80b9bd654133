/*
 * Shows a small popup above a comment with reply, share, copy, delete and report actions. Which
 * actions appear depends on whether the comment is the user's own and whether the caller is the
 * thread owner. show stores the comment that every later click acts on, so it must run before any
 * button is pressed. Clicks call back into the hosting comment activity, send delete or report
 * requests, log analytics and notify the optional ActionListener, then close the popup.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class CommentPopupMenu implements View.OnClickListener {

	private HipuBasedCommentActivity activity;

	/**
	 * Called with the clicked button's view id and the comment after reply, share or copy, and
	 * with R.id.deleteBtn once a delete succeeds.
	 */
	public interface ActionListener {
		void onAction(int resId, Comment comment);
	}

	/** Told which menu action (its id) the user chose on which comment. */
	public interface PopupMenuActionListener {
		void onActionPerformed(int actionId, com.wellatro.news.data.Comment comment);
	}

	private View menuView, replyButton, shareButton, copyButton, deleteButton, accuseButton;
	private View shareDivider, copyDivider, deleteDivider, accuseDivider;
	private PopupWindow popupWindow;

	/**
	 * Set by show; every click and the delete callback read it.
	 */
	private Comment comment;

	private ActionListener actionListener;

	private String docId;

	public CommentPopupMenu(HipuBasedCommentActivity activity, String docId) {
		this.activity = activity;
		this.docId = docId;

		menuView = LayoutInflater.from(activity).inflate(
				R.layout.comment_popup_menu, null);
		popupWindow = new PopupWindow(menuView);
		// The window is not focusable, so the activity keeps input focus. Outside touches dismiss
		// it, which PopupWindow only does when a background drawable is set, hence the transparent
		// one.
		popupWindow.setFocusable(false);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(activity
				.getResources().getColor(R.color.transparent)));

		replyButton = menuView.findViewById(R.id.replyBtn);
		replyButton.setOnClickListener(this);

		shareButton = menuView.findViewById(R.id.shareBtn);
		shareButton.setOnClickListener(this);

		copyButton = menuView.findViewById(R.id.copyBtn);
		copyButton.setOnClickListener(this);

		deleteButton = menuView.findViewById(R.id.deleteBtn);
		deleteButton.setOnClickListener(this);

		accuseButton = menuView.findViewById(R.id.accuse_Btn);
		accuseButton.setOnClickListener(this);

		shareDivider = menuView.findViewById(R.id.shareDivider);
		copyDivider = menuView.findViewById(R.id.copyDivider);
		deleteDivider = menuView.findViewById(R.id.deleteDivider);
		accuseDivider = menuView.findViewById(R.id.accuse_divider);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.replyBtn) {
			AnalyticsReporter.reportEventWithAction(activity, "replyComment", "popup");
			ContentValues cv = new ContentValues();
			cv.put("from", "popup");
			ActionReporter.reportDocWithCount(903, activity.getPageType(), null, null, 0, cv);
			// The reply prefix is built from the author's nickname. The detail screen passes a
			// different source tag from the one the list passes.
			String text = activity.getString(R.string.comment_re, comment.nickname);
			if (activity instanceof CommentDetailActivity) {
				activity.onWriteComment(v, comment, text, "detail_popup_replyComment");
			} else {
				activity.onWriteComment(v, comment, text, "popup_replyComment");
			}
			if (actionListener != null) {
				actionListener.onAction(id, comment);
			}
		} else if (id == R.id.shareBtn) {
			AnalyticsReporter.reportEventWithAction(activity, "shareComment", "popup");
			ContentValues cv = new ContentValues();
			cv.put("from", "popup");
			ActionReporter.reportDocWithCount(906, activity.getPageType(), null, null, 0, cv);
			activity.onShareClicked(v);
			if (actionListener != null) {
				actionListener.onAction(id, comment);
			}
		} else if (id == R.id.copyBtn) {
			// ClipData and the content ClipboardManager exist from API level 11; older versions
			// fall back to the text ClipboardManager.
			if (Build.VERSION.SDK_INT >= 11) {
				ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("comment", comment.content);
				clipboard.setPrimaryClip(clip);
			} else {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(comment.content);
			}
			Toast.makeText(activity, R.string.comment_copy_clipboard, Toast.LENGTH_SHORT).show();
			AnalyticsReporter.reportEventWithAction(activity, "copyComment", activity.from);
			ContentValues cv = new ContentValues();
			cv.put("from", activity.from);
			ActionReporter.reportDocWithCount(905, activity.getPageType(), null, null, 0, cv);
			if (actionListener != null) {
				actionListener.onAction(id, comment);
			}
		} else if (id == R.id.deleteBtn) {
			// With no network it shows a toast and returns before dismiss, so the popup stays
			// open.
			if (!HipuApplication.getInstance().isNetworkAvailable()) {
				ToastUtil.showNetworkDisconnectedToast();
				return;
			}
			DeleteCommentRequest req = new DeleteCommentRequest(deleteCallback);
			// A comment with no parent is deleted as a comment; any other is deleted as a reply.
			if (comment.parent == null) {
				req.deleteComment(docId, comment.id);
			} else {
				req.deleteReply(docId, comment.id);
			}
			// The request is handed to the activity before it is sent; its outcome arrives in
			// deleteCallback.
			activity.addRequest(req);
			req.send();
			
			AnalyticsReporter.reportEventWithAction(activity, "deleteComment", activity.from);
			ContentValues cv = new ContentValues();
			cv.put("commentid", comment.id);
			ActionReporter.reportDocWithCount(907, activity.getPageType(), null, docId, 0, cv);
		} else if (R.id.accuse_Btn == id) {
			AccuseDialog accuseDialog = new AccuseDialog(activity);
			accuseDialog.setListener(new SimpleListDialog.ItemClickListener() {
				@Override
				public void onItemClick2(int position, String item) {
					RequestCallback reportCallback = new RequestCallback() {

						@Override
						public void onFinished(RequestResult result) {
							if (result instanceof ReportCommentRequest) {
								boolean flag = ((ReportCommentRequest) result).isReported();
								ToastUtil.showToast(flag ?  "举报成功" : "举报失败", flag);
							}
						}

						@Override
						public void onCancel() { }
					};

					// The target is reported as a COMMENT with its own id when it has no parent,
					// its parent id is empty or replyTo is empty. Otherwise it is reported as a
					// REPLY using the parent's id. The chosen list item is passed along as well.
					boolean commentReport = comment.parent == null || TextUtils.isEmpty(comment.parent.id) || TextUtils.isEmpty(comment.replyTo);
					ReportCommentRequest request = new ReportCommentRequest(reportCallback);
					request.setReportTarget(commentReport ? ReportCommentRequest.ReportType.COMMENT : ReportCommentRequest.ReportType.REPLY,
							commentReport ? comment.id : comment.parent.id, docId, item);
					request.send();
				}
			});
			accuseDialog.showDialog();
		}
		// Every path except the offline delete ends by closing the popup.
		dismiss();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	public void show(View parent, int offset, Comment comment, boolean threadOwner) {
		// Nothing is shown once the activity is finishing.
		if (!activity.isFinishing()) {
			this.comment = comment;
			DisplayMetrics metrics = HipuApplication.getInstance().getDisplayMetrics();
			// The user's own comments get delete instead of report; the threadOwner block below
			// then overrides these choices.
			if(comment.mine) {
				deleteButton.setVisibility(View.VISIBLE);
				deleteDivider.setVisibility(View.VISIBLE);
				accuseButton.setVisibility(View.GONE);
				accuseDivider.setVisibility(View.GONE);
			} else {
				deleteButton.setVisibility(View.GONE);
				deleteDivider.setVisibility(View.GONE);
				accuseButton.setVisibility(View.VISIBLE);
				accuseDivider.setVisibility(View.VISIBLE);
			}
			// A thread owner sees only delete. Otherwise share and copy are shown. Reply stays
			// hidden in both cases.
			if (threadOwner) {
				replyButton.setVisibility(View.GONE);
				shareButton.setVisibility(View.GONE);
				copyButton.setVisibility(View.GONE);
				deleteButton.setVisibility(View.VISIBLE);
				shareDivider.setVisibility(View.GONE);
				copyDivider.setVisibility(View.GONE);
				deleteDivider.setVisibility(View.GONE);
				accuseButton.setVisibility(View.GONE);
				accuseDivider.setVisibility(View.GONE);
			} else {
				replyButton.setVisibility(View.GONE);
				shareButton.setVisibility(View.VISIBLE);
				copyButton.setVisibility(View.VISIBLE);
				shareDivider.setVisibility(View.GONE);
				copyDivider.setVisibility(View.VISIBLE);
				deleteDivider.setVisibility(View.VISIBLE);
			}
			// measure(0, 0) passes UNSPECIFIED specs, so the measured size is the content's own
			// size, and that becomes the window size.
			menuView.measure(0, 0);
			popupWindow.setWidth(menuView.getMeasuredWidth());
			popupWindow.setHeight(menuView.getMeasuredHeight());
			// Centers the popup over the anchor and lifts it above the anchor. Example: an anchor
			// 300 wide, a popup of 200 by 80 at density 2 and an offset of 20 give an xOffset of
			// 50 and a yOffset of -20 - 80 - 20 = -120, measured from the anchor's bottom edge.
			int xOffset = (parent.getWidth() - popupWindow.getWidth()) / 2;
			int yOffset = -offset - popupWindow.getHeight()
					- (int) (10 * metrics.density);
			popupWindow.showAsDropDown(parent, xOffset, yOffset);
		}
	}

	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	private RequestCallback deleteCallback = new RequestCallback() {

		@Override
		public void onFinished(RequestResult result) {
			// On success the listener is told and a success toast is shown, but only when a
			// listener is set. An API failure shows the server error toast.
			if (result instanceof DeleteCommentRequest) {
				DeleteCommentRequest deleteCommentRequest = (DeleteCommentRequest) result;
				RequestResult2 reportResult = deleteCommentRequest.getApiResult();
				if (reportResult.isSuccessful()) {
					if (actionListener != null) {
						actionListener.onAction(R.id.deleteBtn, comment);
						ToastUtil.showToast(R.string.delete_success, true);
					}
				} else {
					ToastUtil.showToast(R.string.server_error, false);
				}
			}
		}

		@Override
		public void onCancel() {
		}
	};

}
