/*
 * Stand-in for ZoomPreviewPicture's GPreviewActivity (com.previewlibrary): the preview screen. The
 * images turn in a pager, each drawn by the loader given to ZoomMediaLoader, with an "n/total"
 * (or dots) indicator; a tap closes it when single fling is set, a downward fling when drag is set.
 */
package com.previewlibrary;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;

/**
 * Each page here is a plain ImageView that can't be pinch-zoomed and opens with no animation from
 * the thumbnail, unlike the library, whose pages zoom and grow out of the thumbnail's bounds.
 */
public class GPreviewActivity extends FragmentActivity {
    static final String EXTRA_URLS = "imagePaths";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_SINGLE_FLING = "isSingleFling";
    static final String EXTRA_DRAG = "isDrag";
    static final String EXTRA_FULLSCREEN = "isFullscreen";
    static final String EXTRA_TYPE = "type";

    private ArrayList<String> urls;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra(EXTRA_FULLSCREEN, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return PhotoFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), urls.size() - 1));
        viewPager.setCurrentItem(position, false);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        if (urls.size() < 2) {
            indicator.setVisibility(View.GONE);
            return;
        }
        if (GPreviewBuilder.IndicatorType.Dot.name().equals(getIntent().getStringExtra(EXTRA_TYPE))) {
            // The dots are text characters in the indicator's TextView, where the library shows a
            // separate dot indicator view.
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) {
                dots.append(i == position ? '●' : '○');
            }
            indicator.setText(dots);
        } else {
            indicator.setText((position + 1) + "/" + urls.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
    }

    public static class PhotoFragment extends Fragment {
        static PhotoFragment newInstance(String url) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(requireContext());
            ImageView imageView = new ImageView(requireContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            frame.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final ProgressBar progress = new ProgressBar(requireContext());
            frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            final GPreviewActivity activity = (GPreviewActivity) requireActivity();
            final boolean singleFling = activity.getIntent().getBooleanExtra(EXTRA_SINGLE_FLING, false);
            final boolean drag = activity.getIntent().getBooleanExtra(EXTRA_DRAG, false);
            final GestureDetector detector = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (singleFling) {
                        activity.finish();
                    }
                    return singleFling;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Only a fast downward fling over a sixth of the page height closes the
                    // screen, and the image doesn't follow the finger, unlike the library, where
                    // the picture can be dragged down and let go to close.
                    boolean down = drag && velocityY > Math.abs(velocityX) && e1 != null && e2.getY() - e1.getY() > frame.getHeight() / 6f;
                    if (down) {
                        activity.finish();
                    }
                    return down;
                }
            });
            imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));

            MySimpleTarget target = new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    progress.setVisibility(View.GONE);
                    if (errorDrawable != null) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                }
            };
            String url = requireArguments().getString("url");
            if (url != null && url.toLowerCase().endsWith(".gif")) {
                ZoomMediaLoader.getInstance().getLoader().displayGifImage(this, url, imageView, target);
            } else {
                ZoomMediaLoader.getInstance().getLoader().displayImage(this, url, imageView, target);
            }
            return frame;
        }

        @Override
        public void onStop() {
            super.onStop();
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
        }
    }
}
