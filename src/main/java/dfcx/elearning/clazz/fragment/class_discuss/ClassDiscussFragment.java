/*
 * Runs a class's discussion chat. initView sets up the presenter service, requests every message
 * of the class and prepares the list; the list reply replaces the adapter data and asks the
 * presenter for the socket prefix and address, which come back through connectSocket. A Socket.IO
 * listener appends each pushed message on the UI thread, while the send button posts text through
 * the presenter and sendMsgSuccess clears the input on success. connectSocket, disconnectSockect
 * and onDestroy share the socket field, so at most one connection stays open.
 */
package dfcx.elearning.clazz.fragment.class_discuss;

import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import dfcx.elearning.R;
import dfcx.elearning.clazz.adapter.ClassDiscussAdapter;
import dfcx.elearning.clazz.entity.ClassDiscussListEntity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.test.base.BaseLazyFragment;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级讨论 页面
 */
public class ClassDiscussFragment extends BaseLazyFragment<ClassDiscussContract.View, ClassDiscussPresenter> implements ClassDiscussContract.View {


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_discuss;
    }

    @BindView(R.id.rv_discuss_list)
    RecyclerView rvDiscussList;
    @BindView(R.id.bt_send_msg)
    Button btSendMsg;
    @BindView(R.id.et_send_msg)
    EditText etSendMsg;
    @BindView(R.id.erl_discuss_list)
    EasyRefreshLayout erlDiscussList;

    private List<ClassDiscussListEntity.EntityBean.ChatListBean> chatList;
    private int currentPage = 1;
    /**
     * classId comes from the "classId" argument and also forms part of the socket event name;
     * totalPager keeps the page count from the list reply.
     */
    private int classId, totalPager;
    private ClassDiscussAdapter discussAdapter;
    private Socket socket;
    private String etSendMsgSt;
    /**
     * Rebuilt for every pushed message as a one-item list that is handed to the adapter.
     */
    private List<ClassDiscussListEntity.EntityBean.ChatListBean> meChatListTwo;

    @Override
    protected void initView() {
        // Must run first, because it creates the Retrofit service that fistData and addComment
        // use.
        mPresenter.fist();
        // A missing argument yields 0; the toast warns, but the list request still goes out with
        // that id.
        classId = getArguments().getInt("classId", 0);
        if (classId == 0)
            ToastUtil.showShort("课程ID为0请您从新进入。。。");
        //获取列表数据
        mPresenter.fistData(String.valueOf(Constants.ID), String.valueOf(classId), String.valueOf(13), String.valueOf(Integer.MAX_VALUE), String.valueOf(currentPage));
        chatList = new ArrayList<>();
        rvDiscussList.setLayoutManager(new LinearLayoutManager(getContext()));
        discussAdapter = new ClassDiscussAdapter(chatList, getContext());
        rvDiscussList.setAdapter(discussAdapter);
        // Load-more and pull-to-refresh are switched off because the single request already
        // returns every message.
        erlDiscussList.setLoadMoreModel(LoadModel.NONE);
        erlDiscussList.setEnablePullToRefresh(false);
    }

    private final int STATE_NORMAL = 1;// 正常状态
    private final int STATE_REFRESH = 2;// 刷新状态
    private final int STATE_LOADMORE = 3;// 加载更多状态
    private int state = STATE_NORMAL;// 当前状态

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void fistDataRespsone(ClassDiscussListEntity discussListEntity) {
        // A reply without an entity or chat list leaves the list as it is; the socket still
        // connects.
        if (discussListEntity.getEntity() != null && discussListEntity.getEntity().getChatList() != null) {
            chatList = discussListEntity.getEntity().getChatList();
            totalPager = discussListEntity.getEntity().getPage().getTotalPageSize();
            discussAdapter.replaceData(chatList);
            // Scrolls to the end, where pushed messages are also appended, so the list opens at
            // the bottom of the conversation.
            rvDiscussList.scrollToPosition(discussAdapter.getItemCount() - 1);
        }
        //连接Socket
        mPresenter.getMemfix();
    }


    @Override
    public void errorFistData(String msg) {

    }

    @Override
    public void connectSocket(String socketAdress, String prefix) {
        Log.e("TAG", "connectSocket: =====" + socketAdress + "===" + prefix);
        // Closes any earlier socket first, so a repeated lookup does not leave two
        // sockets listening.
        disconnectSockect();
        IO.Options options = new IO.Options();
        // forceNew makes the client open a fresh connection instead of reusing a cached manager
        // for the same address.
        options.forceNew = true;
        try {
            socket = IO.socket(socketAdress, options);
            socket.connect();
        } catch (URISyntaxException e) {
            Log.e("TAG", "socket链接错误:" + e.getMessage());
            e.printStackTrace();
            // On a malformed address the listener is never registered and no socket is connected.
            return;
        }
        // The event name joins fixed text, the class id and the server prefix; classId 42 with
        // prefix "p" listens on "class_comment_42p".
        socket.on("class_comment_" + classId + prefix, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args.length > 0) {
                    // The payload is read as a JSON string. If the content, picImg, showName or
                    // userId key is missing, JSONException is thrown, and the message is logged
                    // and dropped.
                    String string = (String) args[0];
                    Log.e("TAG", "call: ===" + string);
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        String content = jsonObject.getString("content");
                        String picImg = jsonObject.getString("picImg");
                        String showName = jsonObject.getString("showName");
                        int userId = jsonObject.getInt("userId");
                        // Socket callbacks arrive off the main thread, so the adapter and
                        // RecyclerView are touched only inside runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //收到新的讨论消息，追加到列表末尾
                                ClassDiscussListEntity.EntityBean.ChatListBean bean = new ClassDiscussListEntity.EntityBean.ChatListBean();
                                meChatListTwo = new ArrayList<>();
                                bean.setUserId(userId);
                                bean.setContent(content);
                                bean.setUserName(showName);
                                bean.setPicImg(picImg);
                                meChatListTwo.add(bean);
                                // Inserting at the current data size appends the message after all
                                // existing ones.
                                discussAdapter.addData(discussAdapter.getData().size(), meChatListTwo);
                                discussAdapter.notifyDataSetChanged();
                                rvDiscussList.scrollToPosition(discussAdapter.getItemCount() - 1);
                            }
                        });
                    } catch (JSONException e) {
                        Log.e("TAG", "socket返回数据错误：" + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            }
        });
        socket.connect();

    }


    private void disconnectSockect() {
        // Any existing socket is closed, including one still connecting or reconnecting.
        if (socket != null) {
            socket.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the socket here stops pushed messages from reaching the listener after the
        // fragment is destroyed.
        disconnectSockect();
    }

    @Override
    public void sendMsgSuccess(String string, String user_name, String user_icon) {
        try {
            // The text is Gson's JSON form of the addComment reply, so the message and success
            // keys are read back from it; if a key is missing, the exception is printed and
            // nothing is shown.
            JSONObject jsonObject = new JSONObject(string);
            String message = jsonObject.getString("message");
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                // Only a successful send clears the input; in either case the server's message is
                // shown.
                etSendMsg.setText("");
                ToastUtil.showShort(message);
            } else ToastUtil.showShort(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    @OnClick(R.id.bt_send_msg)
    public void onViewClicked() {
        // Sending proceeds only when Utils.isFastClick returns true.
        if (Utils.isFastClick()) {
            etSendMsgSt = etSendMsg.getText().toString();
            // Input made only of whitespace counts as empty, so it is rejected with a toast rather
            // than posted.
            if (etSendMsgSt.trim().equals("")) {
                Utils.setToast("不可以发送空文本哦~");
            } else {
                mPresenter.addComment(etSendMsgSt, String.valueOf(classId), getContext());
                // The keyboard is hidden right after posting; the typed text stays until
                // sendMsgSuccess reports success.
                Utils.hideSoftInput(getActivity());
            }
        }
    }
}
