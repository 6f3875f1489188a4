/*
 * Builds the one-to-one chat screen. After the base fragment creates its view, this fragment reads
 * a ChatInfo from its arguments. Only when one is present does it wire the title bar, presenter,
 * chat view, extra input actions and message click handling. The presenter must be supplied
 * through setPresenter before the view is created, because initView hands it to the chat view and
 * calls it at once. Most custom actions and avatar taps do no work here and only forward to an
 * OnCustomerListener set by the host; they are ignored while none is set. Call actions are added
 * separately, and only when showCallAction is invoked.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CallingMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class TUIC2CChatFragment extends TUIBaseChatFragment {
    private static final String TAG = TUIC2CChatFragment.class.getSimpleName();

    /**
     * Set from outside through setPresenter and null until then, yet initView dereferences it.
     */
    private C2CChatPresenter presenter;
    /**
     * Read from the "chatInfo" argument in onCreateView; it stays null when the arguments are
     * missing.
     */
    private ChatInfo chatInfo;
    /**
     * Host callback for the custom input actions and avatar taps. It is package-private, replaced
     * by setOnCustomerListener, and may be null, which each forwarding handler checks.
     */
    OnCustomerListener onCustomerListener;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        TUIChatLog.i(TAG, "oncreate view " + this);
        // The base view is kept and returned on every path, so missing arguments still yield the
        // base layout, just without any chat wiring.
        baseView =  super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments there is no ChatInfo, so initView is skipped and the presenter is
        // never touched.
        if (bundle == null) {
            return baseView;
        }
        // Expects the ChatInfo stored as a Serializable under the key "chatInfo"; any other type
        // under that key makes this cast throw.
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        if (chatInfo == null) {
            return baseView;
        }
        // Reached only with a non-null ChatInfo, which the title bar click and presenter setup
        // below rely on.
        initView();
        return baseView;
    }

    @Override
    protected void initView() {
        // The base setup runs before titleBar and chatView are used below.
        super.initView();
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle  = new Bundle();
                // The profile screen is opened by its registered name through TUICore and receives
                // the peer's id under "chatId".
                bundle.putString("chatId", chatInfo.getId());
                TUICore.startActivity("FriendProfileActivity", bundle);
            }
        });
        // Links presenter and view both ways: the view gets the presenter, and the presenter gets
        // the ChatInfo and the view's typing listener. A null presenter makes the next call throw.
        chatView.setPresenter(presenter);
        presenter.setChatInfo(chatInfo);
        presenter.setTypingListener(chatView.mTypingListener);
        chatView.setChatInfo(chatInfo);
        // Each custom action below is configured with an icon, title, action id and priority, then
        // given a click listener that only forwards to onCustomerListener.
        InputMoreActionUnit action = new InputMoreActionUnit() {
        };

        action.setIconResId(R.drawable.ic_more_gift);
        action.setTitleId(R.string.message_type_gift);
        action.setActionId(10001);
        action.setPriority(10);
        // 通过OnActionClickListener执行点击，业务方可以隐藏action的点击实现
        action.setOnClickListener(
                Objects.requireNonNull(action).new OnActionClickListener() {
                    @Override
                    public void onClick() {
                        // The null check lets the fragment run without a host listener; the tap
                        // then does nothing.
                        if (onCustomerListener != null) {
                            onCustomerListener.doGiftButtonClick();
                        }
                    }
                });
        // 设置More界面显示的红包按钮
        InputMoreActionUnit actionRedBag = new InputMoreActionUnit() {
        };
        actionRedBag.setIconResId(R.drawable.ic_more_red_bag);
        actionRedBag.setTitleId(R.string.message_type_red_bag);
        actionRedBag.setActionId(10002);
        actionRedBag.setPriority(10);
        // 通过OnActionClickListener执行点击，业务方可以隐藏action的点击实现
        actionRedBag.setOnClickListener(
                Objects.requireNonNull(action).new OnActionClickListener() {
                    @Override
                    public void onClick() {
                        if (onCustomerListener != null) {
                            onCustomerListener.doRedBagButtonClick();
                        }
                    }
                });
        // 设置金币闪电
        InputMoreActionUnit actionFlash = new InputMoreActionUnit() {
        };
        actionFlash.setIconResId(R.drawable.ic_more_flash);
        actionFlash.setTitleId(R.string.message_type_flash);
        actionFlash.setActionId(10003);
        actionFlash.setPriority(10);
        // 通过OnActionClickListener执行点击，业务方可以隐藏action的点击实现
        actionFlash.setOnClickListener(
                Objects.requireNonNull(action).new OnActionClickListener() {
                    @Override
                    public void onClick() {
                        if (onCustomerListener != null) {
                            onCustomerListener.doFlashButtonClick();
                        }
                    }
                });
        // 设置个人名片
        InputMoreActionUnit actionCard = new InputMoreActionUnit() {
        };
        actionCard.setIconResId(R.drawable.ic_more_private_card);
        actionCard.setTitleId(R.string.message_type_card);
        actionCard.setActionId(10003);
        actionCard.setPriority(10);
        // 通过OnActionClickListener执行点击，业务方可以隐藏action的点击实现
        actionCard.setOnClickListener(
                Objects.requireNonNull(action).new OnActionClickListener() {
                    @Override
                    public void onClick() {
                        if (onCustomerListener != null) {
                            onCustomerListener.doCardButtonClick();
                        }
                    }
                });

        // 设置位置
        InputMoreActionUnit actionPosition = new InputMoreActionUnit() {
        };
        actionPosition.setIconResId(R.drawable.ic_more_location);
        actionPosition.setTitleId(R.string.message_type_location);
        actionPosition.setActionId(10004);
        actionPosition.setPriority(10);
        // 通过OnActionClickListener执行点击，业务方可以隐藏action的点击实现
        actionPosition.setOnClickListener(
                Objects.requireNonNull(action).new OnActionClickListener() {
                    @Override
                    public void onClick() {
                        if (onCustomerListener != null) {
                            onCustomerListener.doLocationButtonClick();
                        }
                    }
                });

        // Actions go into the input layout in this order: gift, red bag, flash and card, then
        // collect, location and file further down, all with priority 10.
        chatView.getInputLayout().addAction(action);
        chatView.getInputLayout().addAction(actionRedBag);
        chatView.getInputLayout().addAction(actionFlash);
        chatView.getInputLayout().addAction(actionCard);

        // 设置发送收藏
        InputMoreActionUnit actionFav = new InputMoreActionUnit() {
        };
        actionFav.setIconResId(R.drawable.ic_more_collect);
        actionFav.setTitleId(R.string.message_type_send_collect);
        actionFav.setActionId(10009);
        actionFav.setPriority(10);
        // 通过OnActionClickListener执行点击，业务方可以隐藏action的点击实现
        actionFav.setOnClickListener(
                Objects.requireNonNull(action).new OnActionClickListener() {
                    @Override
                    public void onClick() {
                        if (onCustomerListener != null) {
                            onCustomerListener.doSendCollectClick();
                        }
                    }
                });

        // Collect is added before location, although location was configured earlier.
        chatView.getInputLayout().addAction(actionFav);

        chatView.getInputLayout().addAction(actionPosition);

        // 设置发送文件，点击之后添加的动作
        InputMoreActionUnit actionFile = new InputMoreActionUnit()  {
            @Override
            public void onAction(String title, int viewId)  {
                chatView.getInputLayout().startSendFile();
            }
        };
        actionFile.setIconResId(R.drawable.ic_more_file);
        actionFile.setTitleId(R.string.file);
        actionFile.setActionId(10008);
        actionFile.setPriority(10);
        chatView.getInputLayout().addAction(actionFile);

        // The built-in video and audio call entries are switched off; showCallAction adds call
        // entries that route through onCustomerListener instead.
        chatView.getInputLayout().setEnableVideoCall(false);
        chatView.getInputLayout().setEnableAudioCall(false);

        // 关闭功能
        chatView.getInputLayout().disableSendFileAction(true);

        // Message taps are handled here: menus for long presses and text selection, avatar
        // forwarding, re-editing of revoked text and redialing from call records.
        chatView.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {
                TUIChatLog.d(TAG, "chatfragment onTextSelected selectedText = " );
                // The pop-up menu is shown for position minus one, the same offset onTextSelected
                // uses.
                chatView.getMessageLayout().showItemPopMenu(position-1, messageBean, view);
            }
            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageBean) {
                // Without a message there is no sender to report, so the tap is dropped.
                if (messageBean == null) {
                    return;
                }
                if (onCustomerListener != null) {
                    onCustomerListener.doUserIconClick(messageBean.getSender());
                }
            }

            // A long press on an avatar is ignored.
            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean messageBean) {
            }

            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageBean) {
                if (messageBean == null) {
                    return;
                }
                // Only message type 1 is re-edited, by appending its text element's content to the
                // input box. Any other type is logged as an error and leaves the input unchanged.
                int revokedMsgType = messageBean.getMsgType();
                switch (revokedMsgType) {
                    // Re-edit text message
                    case 1:
                        chatView.getInputLayout().appendText(messageBean.getV2TIMMessage().getTextElem().getText());
                        break;
                    default:
                        TUIChatLog.e(TAG, "error type: " + revokedMsgType);
                        break;
                }
            }

            @Override
            public void onRecallClick(View view, int position, TUIMessageBean messageBean) {
                if (messageBean == null) {
                    return;
                }
                // The bean must be a CallingMessageBean, otherwise this cast throws a
                // ClassCastException.
                CallingMessageBean bean = (CallingMessageBean) messageBean;
                String type  = "";

                // Call type 2 maps to "video" and 1 maps to "audio". Any other value leaves type
                // empty, so a call type of 3 sends type "" to the calling service.
                if (bean.getCallType() == 2) {
                    type = "video";
                } else if (bean.getCallType() == 1) {
                    type = "audio";
                }
                Map<String,Object> param = new HashMap<>();
                // The call targets the message's user id, wrapped as a one-element array under
                // "userIDs", and is dispatched by service name through TUICore.
                param.put("userIDs" , new String[]{messageBean.getUserId()});
                param.put("type", type);
                TUICore.callService("TUICallingService", "call", param);
            }

            @Override
            public void onTextSelected(View view, int position, TUIMessageBean messageBean) {
                // Unlike a long press, a text selection also records the selected position before
                // the menu is shown.
                chatView.getMessageLayout().setSelectedPosition(position);
                chatView.getMessageLayout().showItemPopMenu(position-1,messageBean, view);
            }
        });
    }


    /**
     * Must be called before the view is created, since initView uses the presenter right away.
     */
    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public C2CChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    public ChatInfo getChatInfo() {
        return chatInfo;
    }


    /**
     * Replaces any earlier listener; passing null silences every forwarded click.
     */
    public void setOnCustomerListener(OnCustomerListener listener) {
        onCustomerListener = listener;
    }


    // 设置免打扰
    public void setQuietLook(boolean isQuiet) {
        // Does nothing until a presenter has been set.
        if (presenter != null) {
            presenter.setQuietLook(isQuiet);
        }
    }

    /**
     * Adds video and audio call actions that forward to onCustomerListener. It uses chatView, so
     * call it only after the view has been created.
     */
    public void showCallAction() {
        // 视频通话
        InputMoreActionUnit actionVideo = new InputMoreActionUnit() {
        };
        actionVideo.setIconResId(R.drawable.tuicalling_ic_video_call);
        actionVideo.setTitleId(R.string.message_type_video);
        actionVideo.setActionId(10010);
        actionVideo.setPriority(10);
        // 通过OnActionClickListener执行点击，业务方可以隐藏action的点击实现
        actionVideo.setOnClickListener(
                Objects.requireNonNull(actionVideo).new OnActionClickListener() {
                    @Override
                    public void onClick() {
                        if (onCustomerListener != null) {
                            onCustomerListener.doVideoCallClick();
                        }
                    }
                });

        // 语音通话
        InputMoreActionUnit actionAudio = new InputMoreActionUnit() {
        };
        actionAudio.setIconResId(R.drawable.tuicalling_ic_audio_call);
        actionAudio.setTitleId(R.string.message_type_audio);
        actionAudio.setActionId(10010);
        actionAudio.setPriority(10);
        // 通过OnActionClickListener执行点击，业务方可以隐藏action的点击实现
        actionAudio.setOnClickListener(
                Objects.requireNonNull(actionAudio).new OnActionClickListener() {
                    @Override
                    public void onClick() {
                        if (onCustomerListener != null) {
                            onCustomerListener.doAudioCallClick();
                        }
                    }
                });

        // Video is added before audio.
        chatView.getInputLayout().addAction(actionVideo);
        chatView.getInputLayout().addAction(actionAudio);
    }


    /**
     * Callbacks the host implements to handle the custom input actions, the two call actions and
     * avatar taps; doUserIconClick receives the sender id of the tapped message.
     */
    public interface OnCustomerListener {
        // 礼物
        void doGiftButtonClick();

        // 红包
        void doRedBagButtonClick();

        // 闪电
        void doFlashButtonClick();

        // 名片
        void doCardButtonClick();

        // 位置
        void doLocationButtonClick();

        // 收藏
        void doSendCollectClick();

        // 视频通话
        void doVideoCallClick();
        // 音频通话
        void doAudioCallClick();

        //点击头像
        void doUserIconClick(String userId);
    }
}
