// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.ui.view.input; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// A panel of the input bar (faces, common words).
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.support.v4.app.Fragment;

public class BaseInputFragment extends Fragment {
}
