/*
 * Holds direct references to the views of the meeting main screen layout, so callers reach them as
 * fields instead of repeating lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated tree to bind. Both routes end in bind, which looks
 * up all fifteen child views by id and passes them, with the root, to the private constructor. The
 * object keeps no other state: its fields are final and set once, and a missing view makes bind
 * throw instead of returning a partly filled binding.
 */
package com.tencent.liteav.demo.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.demo.trtc.R;
import com.tencent.liteav.meeting.ui.MeetingHeadBarView;

public final class TrtcmeetingActivityMeetingMainBinding implements ViewBinding {
  /**
   * The tree's top view, kept private and exposed only through getRoot; bind fills it by casting
   * the passed view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * A constraint Group, which sets the visibility of the views it references rather than holding
   * them as children.
   */
  @NonNull
  public final Group groupBottomToolBar;

  @NonNull
  public final ConstraintLayout groupScreenCapture;

  @NonNull
  public final AppCompatImageButton imgAudio;

  @NonNull
  public final AppCompatImageButton imgDoc;

  @NonNull
  public final AppCompatImageButton imgMember;

  @NonNull
  public final AppCompatImageButton imgMore;

  @NonNull
  public final AppCompatImageButton imgVideo;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View toolBarView;

  @NonNull
  public final TextView tvScreenCaptureTag;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStopScreenCapture;

  @NonNull
  public final MeetingHeadBarView viewMeetingHeadBar;

  /**
   * This field refers to the stub itself, not to what it inflates; once the stub is inflated it
   * replaces itself in its parent, so this field no longer points at a view in the hierarchy.
   */
  @NonNull
  public final ViewStub viewStubRemoteUser;

  /**
   * Only bind calls this, so every field is non-null once a binding exists.
   */
  private TrtcmeetingActivityMeetingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull Group groupBottomToolBar,
      @NonNull ConstraintLayout groupScreenCapture, @NonNull AppCompatImageButton imgAudio,
      @NonNull AppCompatImageButton imgDoc, @NonNull AppCompatImageButton imgMember,
      @NonNull AppCompatImageButton imgMore, @NonNull AppCompatImageButton imgVideo,
      @NonNull RecyclerView rvList, @NonNull View toolBarView,
      @NonNull TextView tvScreenCaptureTag, @NonNull TextView tvStart,
      @NonNull TextView tvStopScreenCapture, @NonNull MeetingHeadBarView viewMeetingHeadBar,
      @NonNull ViewStub viewStubRemoteUser) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.groupBottomToolBar = groupBottomToolBar;
    this.groupScreenCapture = groupScreenCapture;
    this.imgAudio = imgAudio;
    this.imgDoc = imgDoc;
    this.imgMember = imgMember;
    this.imgMore = imgMore;
    this.imgVideo = imgVideo;
    this.rvList = rvList;
    this.toolBarView = toolBarView;
    this.tvScreenCaptureTag = tvScreenCaptureTag;
    this.tvStart = tvStart;
    this.tvStopScreenCapture = tvStopScreenCapture;
    this.viewMeetingHeadBar = viewMeetingHeadBar;
    this.viewStubRemoteUser = viewStubRemoteUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static TrtcmeetingActivityMeetingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtcmeetingActivityMeetingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left to the next step, so the tree is built the same way whether or not
    // attachToParent is set.
    View root = inflater.inflate(R.layout.trtcmeeting_activity_meeting_main, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, since findViewById searches the view
   * and all its descendants; the first id not found ends the lookups.
   */
  @NonNull
  public static TrtcmeetingActivityMeetingMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so on break id names the missing view;
    // for example, if the first four views are found and img_doc is not, id equals R.id.img_doc
    // when control leaves the block.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.group_bottom_tool_bar;
      Group groupBottomToolBar = rootView.findViewById(id);
      if (groupBottomToolBar == null) {
        break missingId;
      }

      id = R.id.group_screen_capture;
      ConstraintLayout groupScreenCapture = rootView.findViewById(id);
      if (groupScreenCapture == null) {
        break missingId;
      }

      id = R.id.img_audio;
      AppCompatImageButton imgAudio = rootView.findViewById(id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.img_doc;
      AppCompatImageButton imgDoc = rootView.findViewById(id);
      if (imgDoc == null) {
        break missingId;
      }

      id = R.id.img_member;
      AppCompatImageButton imgMember = rootView.findViewById(id);
      if (imgMember == null) {
        break missingId;
      }

      id = R.id.img_more;
      AppCompatImageButton imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageButton imgVideo = rootView.findViewById(id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tool_bar_view;
      View toolBarView = rootView.findViewById(id);
      if (toolBarView == null) {
        break missingId;
      }

      id = R.id.tv_screen_capture_tag;
      TextView tvScreenCaptureTag = rootView.findViewById(id);
      if (tvScreenCaptureTag == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_stop_screen_capture;
      TextView tvStopScreenCapture = rootView.findViewById(id);
      if (tvStopScreenCapture == null) {
        break missingId;
      }

      id = R.id.view_meeting_head_bar;
      MeetingHeadBarView viewMeetingHeadBar = rootView.findViewById(id);
      if (viewMeetingHeadBar == null) {
        break missingId;
      }

      id = R.id.view_stub_remote_user;
      ViewStub viewStubRemoteUser = rootView.findViewById(id);
      if (viewStubRemoteUser == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a ConstraintLayout, even when
      // every child id was found.
      return new TrtcmeetingActivityMeetingMainBinding((ConstraintLayout) rootView, flContainer,
          groupBottomToolBar, groupScreenCapture, imgAudio, imgDoc, imgMember, imgMore, imgVideo,
          rvList, toolBarView, tvScreenCaptureTag, tvStart, tvStopScreenCapture, viewMeetingHeadBar,
          viewStubRemoteUser);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the missing view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
