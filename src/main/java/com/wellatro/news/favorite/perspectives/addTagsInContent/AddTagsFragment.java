/*
 * Bottom-sheet dialog for choosing and adding tags on a saved item, then sending the selected tag
 * titles to the server. newInstance stores the document id, an optional request, the favorite id
 * and a starting tag list. onCreateView wires the views, creates the view model and registers for
 * a sticky TagsEvent. onViewCreated then calls loadTags, which fills the shared tags list from a
 * finished request, from the event or from the list passed in. Typing, the keyboard Done action
 * and the OK button all change that same list in place, and doneClicked sends every selected
 * title.
 */
package com.wellatro.news.favorite.perspectives.addTagsInContent;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.R;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.utils.TagsFlowLayout;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsReporter;
import unnamed.ApiErrorToast;
import unnamed.AppContext;
import unnamed.CardFetcher;
import unnamed.Logger2;
import unnamed.TagViewHelper;
import unnamed.TagsEditPresenterContract;
import unnamed.TagsEditView;
import unnamed.TagsEditViewModel;
import unnamed.TagsEvent;
import unnamed.TagsRequest;
import unnamed.TextLengthUtils;
import unnamed.ToastUtil;

public class AddTagsFragment extends BaseBottomSheetDialogFragment implements TagsEditView, TagsEditPresenterContract {

    private View mOkView;
    private EditText mEditText;
    private TextView mCountTextView;
    private TagsFlowLayout mTagsFlowLayout;
    private Context mContext;
    private View mLoadingView;  // 加载进度
    private View mInputView;
    private View mOptionalLabelView; // 可选标签的说明
    private View mScrollView; // 可选标签的滚动视图
    private View mEmptyInflateView; // 无自动标签时的提示布局

    private String docId;
    /**
     * Shared with the caller: newInstance keeps the caller's list object, so every add, clear and
     * selection change here also shows up in that list.
     */
    public List<Tag> tags = new ArrayList<>();
    private String favoriteId;
    /**
     * Trimmed text of the box, kept in step by the TextWatcher; null when the box is empty, and
     * only turned into a tag when OK is pressed.
     */
    private String userInput; // 用户输入的字符串
    private TagsRequest observableAPI; // 请求 API
    private TagsEditViewModel mVM;
    /**
     * Set only by the TagsEvent path; once true, loadTags redraws the current list instead of
     * asking the request again.
     */
    private boolean mbTagsLoaded; //保证tags只加载一次

    public static AddTagsFragment newInstance(String docId, TagsRequest observableAPI, String favoriteId, List<Tag> tags) {
        AddTagsFragment fragment = new AddTagsFragment();
        fragment.docId = docId;
        fragment.observableAPI = observableAPI;
        fragment.favoriteId = favoriteId;
        // A null list keeps the empty list from the field initializer, so later code can add to
        // tags without a null check.
        if(tags != null)
            fragment.tags = tags;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so mVM and all view fields already exist when loadTags touches
        // them.
        loadTags();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created before any tag loading, since showTags, inputNewTag and onTagChange all read or
        // write this view model.
        mVM = new TagsEditViewModel(AppContext.getContext(), this);
        mContext = getActivity();
        View rootView = inflater.inflate(R.layout.item_add_tags, container, false);
        rootView.findViewById(R.id.img_add_tags_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOkView = rootView.findViewById(R.id.img_add_tags_ok);
        mOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneClicked();
            }
        });
        mEditText = rootView.findViewById(R.id.et_tags_input);
        mCountTextView = rootView.findViewById(R.id.tv_count);
        // The counter shows half the measured length, using integer division: a measured length of
        // 7 shows 3.
        mCountTextView.setText(TagViewHelper.formatCount(TextLengthUtils.calculateLength(mEditText.getText()) / 2));
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for an empty entry leaves the Done key to the default keyboard
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String inputtxt = v.getText().toString().trim();
                    if (TextUtils.isEmpty(inputtxt)) {
                        ToastUtil.showToast("您输入的内容为空~", false);
                        return false;
                    }
                    inputNewTagDone(inputtxt);
                    // Clearing fires afterTextChanged with empty text, which resets userInput to
                    // null, so the tag just confirmed is not added a second time by doneClicked.
                    v.getEditableText().clear();
                    return true;
                }
                return false;
            }
        });

        // 输入文字变化时，限制长度并更新计数和用户输入
        mEditText.addTextChangedListener(new TextWatcher() {
            final int maxLength = 30;//最大输入30个字符

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims one character at a time from the end until the measured length is at most
                // 30, so pasted text over the limit is cut down as well.
                while (TextLengthUtils.calculateLength(s) > maxLength)
                    s.delete(s.length() - 1, s.length());  // 多于最大值的字符删除掉
                mCountTextView.setText(TagViewHelper.formatCount(TextLengthUtils.calculateLength(s) / 2));
                // Whitespace-only input reaches inputNewTag as an empty string, which doneClicked
                // then ignores just like null.
                if (TextUtils.isEmpty(s))
                    inputNewTag(null);
                else {
                    String inputtxt = s.toString().trim();
                    inputNewTag(inputtxt);

                }

            }
        });
        mTagsFlowLayout = rootView.findViewById(R.id.flow_layout);
        mLoadingView = rootView.findViewById(R.id.progress_container);
        mInputView = rootView.findViewById(R.id.input_container);
        mOptionalLabelView = rootView.findViewById(R.id.tv_optional_labels);
        mScrollView = rootView.findViewById(R.id.scrollview);
        mEmptyInflateView = rootView.findViewById(R.id.empty_inflate_view);
        // The check stops a second registration if the view is built again. A sticky TagsEvent
        // posted earlier is delivered as soon as registration happens.
        if (!EventBus.getDefault().isRegistered(AddTagsFragment.this)) {
            EventBus.getDefault().register(AddTagsFragment.this);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop reaching a fragment whose
        // views are gone.
        if (EventBus.getDefault().isRegistered(AddTagsFragment.this))
            EventBus.getDefault().unregister(AddTagsFragment.this);
    }


    /**
     * The dialog closes first, and the update then runs in the background, with its result shown
     * only as a toast.
     */
    public void doneClicked() {
        dismiss();

        // 把自定义标签放到第一个，
        if (!TextUtils.isEmpty(userInput)) {
            // Typed text that was never confirmed with Done becomes the first selected tag. The
            // loop below unselects the first later tag with the same title, ignoring case, so it
            // is not sent twice. Example: [A selected, b selected] with input "B" becomes [B, A, b
            // unselected], which is sent as "B;A".
            Tag userTag = new Tag(userInput);
            userTag.mSelected = true;
            tags.add(0, userTag);
            for (int i = 1; i < tags.size(); ++i) {
                Tag t = tags.get(i);
                if (t.mSelected && !TextUtils.isEmpty(t.mTitle) &&
                        t.mTitle.equalsIgnoreCase(userInput)) {
                    t.mSelected = false;
                    break;
                }
            }
        }


        // One favorite id is sent together with the selected titles, in list order.
        List<String> F = new ArrayList<>();
        F.add(favoriteId);

        List<String> C = new ArrayList<>();
        for (Tag t : tags) {
            if (t.mSelected)
                C.add(t.mTitle);
        }
        // Joined only for the analytics record, and only on a success status.
        final String joinedTags = TextUtils.join(";", C);
        CardFetcher.updateTags(F, C, null, new CardFetcher.ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject returnedObject) {
                // A reply that arrives with a non-zero status is still an error and is shown with
                // that status code.
                if (statusCode == 0) {
                    ToastUtil.showToast("成功添加标签", true);
                    ContentValues cv = new ContentValues();
                    cv.put("doc_id", docId);
                    cv.put("tag", joinedTags);
                    AnalyticsReporter.report(2201, 118, null, null, cv);
                } else
                    ApiErrorToast.showError(mContext, statusCode);
            }

            @Override
            public void onFailure(int errCode, final String msg) {
                ApiErrorToast.showError(mContext, errCode);
            }
        });
    }

    public void inputNewTag(String newTag) {
        mVM.setInputTag(newTag);
        userInput = newTag;
    }

    /**
     * Confirming an existing title, ignoring case, just selects it. A new title is inserted first
     * and selected. When it is the only tag, the empty-state layout is switched by refresh and
     * onTagChange.
     */
    public void inputNewTagDone(String newTag) {
        if (TextUtils.isEmpty(newTag))
            return;

        boolean bNewTag = true;
        if (tags != null && !tags.isEmpty()) {
            for (Tag t : tags) {
                if (t.mTitle.equalsIgnoreCase(newTag)) {
                    bNewTag = false;
                    t.mSelected = true;
                    break;
                }
            }
        }
        if (bNewTag) {
            Tag userTag = new Tag(newTag);
            userTag.mSelected = true;
            tags.add(0, userTag);
            mVM.setTagsChanged(true);
            if (tags.size() == 1) { // 首次添加标签时，需要改变显示内容
                mVM.refresh();
                onTagChange();  // view related changed
            }
        }
        // Clears the pending input in the view model before the flow layout is rebuilt from the
        // updated list.
        mVM.setInputTag(null);
        TagViewHelper.bindTags(mTagsFlowLayout, mVM, AddTagsFragment.this);
    }

    public void setLoadingIndicator(boolean active) {
        // Skipped when the dialog is not showing, so a late result does not touch views.
        if (!isShowing())
            return;
        mVM.setLoading(active);
        if (active) {
            mLoadingView.setVisibility(View.VISIBLE);
            mInputView.setVisibility(View.GONE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mInputView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTags(List<Tag> tags) {
        // The same check as in setLoadingIndicator; showTags is reached from the request, the
        // event and inputNewTagDone paths.
        if (!isShowing())
            return;
        setLoadingIndicator(false);
        mVM.setTags(tags);
        //根据有没有标签view会变
        onTagChange();
        TagViewHelper.bindTags(mTagsFlowLayout, mVM, AddTagsFragment.this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TagsEvent event) {
        if (event == null)
            return;
        processFinishedApi(event.favoriteId, event.tags);
        // Removed after handling so a later registration does not receive the same tags again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onSelectedTagsChange(boolean clearEnable) {
        // The OK button is hidden while clearEnable is true and shown otherwise.
        if (clearEnable) {
            mOkView.setVisibility(View.GONE);
        } else {
            mOkView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void start() {
        loadTags();
    }

    @Override
    public void setPresenter(TagsEditPresenterContract tagsEditPresenterContract) {

    }

    @Override
    public boolean isAlive() {
        return false;
    }

    /**
     * Three paths: reuse a list already loaded, show the passed list when there is no request, or
     * wait for the request. If observe returns 1, the result comes through onNext; otherwise the
     * request is handled here at once.
     */
    public void loadTags() {
        if (mbTagsLoaded) {
            showTags(tags);
        } else {
            setLoadingIndicator(true);
            if (observableAPI == null) {
                // 没有 observableAPI 说明没有网络请求,直接展示
                if (tags != null) {
                    showTags(tags);
                }
                return;
            }
            if (1 != observableAPI.observe(new Observer<TagsRequest>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull TagsRequest baseAPI) {
                    processFinishedApi(observableAPI);
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            })) {
                processFinishedApi(observableAPI);  // 返回值不为1时需要程序自己调用
            }
        }
    }

    /**
     * Rebuilds tags from the response: "uid" becomes the favorite id and each non-empty "tagname"
     * in "usertags" becomes an unselected tag. A JSONException is logged and stops parsing,
     * keeping the tags read so far. A missing "uid" keeps the earlier favorite id.
     */
    private void processFinishedApi(TagsRequest mTagAPI) {

        setLoadingIndicator(false);// 不管请求成功或者失败，必须越过 loading状态

        if (null == tags)
            return;
        // Clearing before parsing means a failed request shows an empty list rather than the
        // starting tags.
        tags.clear();
        JSONObject returnedObject = mTagAPI.getResponseJson();
        if (null == returnedObject) {// 在这里处理错误，直接返回
            // 默认的tags
            showTags(tags);
            return;
        }
        try {
            favoriteId = returnedObject.getString("uid");
            JSONArray userTags = returnedObject.getJSONArray("usertags");
            if (userTags == null || userTags.length() == 0)
                ;
            else {
                final int userTagLength = userTags.length();
                for (int i = 0; i < userTagLength; ++i) {
                    JSONObject tagValue = userTags.getJSONObject(i);
                    String tagTmp = tagValue.getString("tagname");
                    if (!TextUtils.isEmpty(tagTmp)) {
                        Tag tag = new Tag(tagTmp);
                        tags.add(tag);
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        // Loading was already hidden above, so with no favorite id the dialog stays on the input
        // view with only the toast.
        if (TextUtils.isEmpty(favoriteId)) {// 在这里处理错误，直接返回
            ToastUtil.showToast("收藏返回结果有误，请稍后再试试看!", false);
            return;
        }

        showTags(tags);
    }

    /**
     * Same result handling as the request path, but the event already holds parsed tags, and this
     * path marks the tags as loaded.
     */
    private void processFinishedApi(String favoriteId, List<Tag> tags) {
        mbTagsLoaded = true;
        setLoadingIndicator(false);// 不管请求成功或者失败，必须越过 loading状态

        this.tags.clear();

        if (tags != null) {
            this.tags.addAll(tags);
        }

        if (TextUtils.isEmpty(favoriteId)) {// 在这里处理错误，直接返回
            ToastUtil.showToast("收藏返回结果有误，请稍后再试试看!", false);
            return;
        } else
            this.favoriteId = favoriteId;

        showTags(this.tags);
    }

    // 无自动添加标签时则页面UI变化
    private void onTagChange() {

        if (mVM.hasTags()) {
            mEditText.setHint(getString(R.string.comment_custom_tag));
            mEmptyInflateView.setVisibility(View.GONE);
            if (!mVM.hasNoOptionalTags()) {
                mOptionalLabelView.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.VISIBLE);
            } else {
                mOptionalLabelView.setVisibility(View.GONE);
                mScrollView.setVisibility(View.GONE);
            }

        } else {  // 无tags时,显示一提示标签，editText的hint也变化一下
            mEditText.setHint(getString(R.string.comment_custom_tag_hint));
            mEmptyInflateView.setVisibility(View.VISIBLE);
            mOptionalLabelView.setVisibility(View.GONE);
            mScrollView.setVisibility(View.GONE);
        }
    }

}
