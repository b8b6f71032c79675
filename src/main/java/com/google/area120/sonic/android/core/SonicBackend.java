/*
 * Wraps the app's gRPC calls to the Sonic user and message services behind one injected singleton.
 * The constructor installs an interceptor on the channel builder, so every call made through any
 * of the four stubs carries a Firebase ID token header, which getAuthToken fetches when the call
 * starts. Most methods fill a nano request object and return the stub's ListenableFuture. Message
 * content goes up through per-message client streams kept in mUpdateMessageRequestObservers and
 * comes back as a blocking iterator. UpdateMessageResponseObserver only logs how each upload
 * stream ends.
 */
package com.google.area120.sonic.android.core;

import android.net.Uri;
import android.support.annotation.WorkerThread;

import area120.sonic.backend.src.api.nano.AddToGroupRequest;
import area120.sonic.backend.src.api.nano.AddUserDeviceRequest;
import area120.sonic.backend.src.api.nano.AddUserDeviceResponse;
import area120.sonic.backend.src.api.nano.ContactActionRequest;
import area120.sonic.backend.src.api.nano.ContactActionResponse;
import area120.sonic.backend.src.api.nano.CreateGroupRequest;
import area120.sonic.backend.src.api.nano.CreateMessageRequest;
import area120.sonic.backend.src.api.nano.Endpoint;
import area120.sonic.backend.src.api.nano.GetContactsRequest;
import area120.sonic.backend.src.api.nano.GetContactsResponse;
import area120.sonic.backend.src.api.nano.GetGroupInfoRequest;
import area120.sonic.backend.src.api.nano.GetGroupInfoResponse;
import area120.sonic.backend.src.api.nano.LeaveGroupRequest;
import area120.sonic.backend.src.api.nano.MakeInviteLinkResponse;
import area120.sonic.backend.src.api.nano.Message;
import area120.sonic.backend.src.api.nano.MessageContentChunk;
import area120.sonic.backend.src.api.nano.MessageId;
import area120.sonic.backend.src.api.nano.RegisterUserRequest;
import area120.sonic.backend.src.api.nano.RegistrationStatusRequest;
import area120.sonic.backend.src.api.nano.RegistrationStatusResponse;
import area120.sonic.backend.src.api.nano.RemoveUserDeviceRequest;
import area120.sonic.backend.src.api.nano.SearchUsersRequest;
import area120.sonic.backend.src.api.nano.SearchUsersResponse;
import area120.sonic.backend.src.api.nano.SonicMessageServiceGrpc;
import area120.sonic.backend.src.api.nano.SonicUserServiceGrpc;
import area120.sonic.backend.src.api.nano.User;
import area120.sonic.backend.src.api.nano.UserInfoRequest;
import area120.sonic.backend.src.api.nano.UserInfoResponse;

import com.google.area120.sonic.android.util.BackgroundExecutor;
import com.google.area120.sonic.android.util.Logger;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.protobuf.nano.Empty;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.stub.StreamObserver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This is the interface to our server
 */

@Singleton
public final class SonicBackend {
  private static final String TAG = "SonicBackend";

  /**
   * Used only by getAuthToken, as the thread on which the Firebase token callback runs.
   */
  private final ListeningExecutorService mExecutor;
  /**
   * All four stubs are built on the one channel from the constructor, so they share its
   * interceptor and differ only in call style: futures, callback streams or blocking iterators.
   */
  private final SonicUserServiceGrpc.SonicUserServiceFutureStub mUserStub;
  private final SonicMessageServiceGrpc.SonicMessageServiceFutureStub mMessageStub;
  private final SonicMessageServiceGrpc.SonicMessageServiceStub mMessageStubAsync;
  private final SonicMessageServiceGrpc.SonicMessageServiceBlockingStub mMessageStubBlocking;

  /**
   * Header key that the interceptor fills with the Firebase token on each outgoing call.
   */
  private static final Metadata.Key<String> BACKEND_AUTH_TOKEN_HEADER =
      Metadata.Key.of("SONIC_AUTH", Metadata.ASCII_STRING_MARSHALLER);

  @Inject
  public SonicBackend(
      @BackgroundExecutor ListeningExecutorService executor,
      OkHttpChannelBuilder channelBuilder) {
    mExecutor = executor;
    // The interceptor must be registered before build() below, because the channel only uses
    // interceptors already added to the builder.
    channelBuilder.intercept(
        new ClientInterceptor() {
          @Override
          public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
            return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
              @Override
              public void start(ClientCall.Listener<RespT> listener, Metadata headers) {
                Logger.d(TAG, "Calling %s", method.getFullMethodName());
                headers.put(BACKEND_AUTH_TOKEN_HEADER, getAuthToken());
                super.start(listener, headers);
              }
            };
          }
        });
    ManagedChannel channel = channelBuilder.build();
    mMessageStub = SonicMessageServiceGrpc.newFutureStub(channel);
    mMessageStubAsync = SonicMessageServiceGrpc.newStub(channel);
    mMessageStubBlocking = SonicMessageServiceGrpc.newBlockingStub(channel);
    mUserStub = SonicUserServiceGrpc.newFutureStub(channel);
  }


  /**
   * Turns Firebase's asynchronous token fetch into a blocking call: the completion callback runs
   * on mExecutor, stores the token and releases the latch, while this thread waits at most three
   * seconds. It returns an empty string when no user is signed in, the fetch fails, the wait times
   * out or the thread is interrupted. Because the method is synchronized, concurrent callers
   * queue, so the second of two simultaneous calls can take up to six seconds.
   */
  @Nonnull
  @WorkerThread
  private synchronized String getAuthToken() {
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    if (user == null) {
      Logger.w(TAG, "Unable to get FB Auth token, no current user!");
      return "";
    }
    Logger.d(TAG, "Getting FB auth token...");
    CountDownLatch sync = new CountDownLatch(1);
    AtomicReference<String> result = new AtomicReference<>("");
    // false asks Firebase for its current token instead of forcing a refresh.
    user.getToken(false).addOnCompleteListener(
        mExecutor,
        task -> {
          if (task.isSuccessful()) {
            Logger.d(TAG, "Got token OK!");
            result.set(task.getResult().getToken());
          } else {
            Logger.d(TAG, "FAILED getting token!", task.getException());
          }
          sync.countDown();
        });
    try {
      // The boolean from await is ignored: on timeout the method returns whatever result holds,
      // which is still empty unless the callback already ran.
      sync.await(3L, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Logger.w(TAG, "Unable to fetch FB auth token!", e);
    }
    // nullToEmpty keeps the @Nonnull contract if the task's result carried a null token.
    return Strings.nullToEmpty(result.get());
  }

  public ListenableFuture<RegistrationStatusResponse> getRegistrationStatus(
      String email) {
    Logger.d(TAG, "Checking if registrations are open for %s", email);
    RegistrationStatusRequest req = new RegistrationStatusRequest();
    req.email = email;
    return mUserStub.getRegistrationStatus(req);
  }

  /**
   * The proof argument travels in the request's email field, and a null photoUri is sent as null
   * rather than as a string.
   */
  ListenableFuture<User> createUser(
      String proof, String desiredUsername, Uri photoUri, String displayName, String fbid) {
    Logger.d(TAG, "Attempting to create account as %s", desiredUsername);
    RegisterUserRequest req = new RegisterUserRequest();
    req.email = proof;
    req.user = new User();
    req.user.username = desiredUsername;
    req.user.photoUri = photoUri == null ? null : photoUri.toString();
    req.user.displayName = displayName;
    req.user.firebaseId = fbid;

    return mUserStub.createUser(req);
  }

  ListenableFuture<AddUserDeviceResponse> addUserDevice(
      String username, String fbid, String deviceId) {
    Logger.d(TAG, "Adding new device for %s", username);
    AddUserDeviceRequest req = new AddUserDeviceRequest();
    req.username = username;
    req.firebaseId = fbid;
    req.deviceId = deviceId;
    // Hard-coded to true for every device this method registers.
    req.dataPayloadsOnly = true;
    return mUserStub.addUserDevice(req);
  }

  /**
   * members must be non-null, since the log line reads its length before the request is built.
   */
  ListenableFuture<Endpoint> createGroup(String groupName, String[] members) {
    Logger.d(TAG, "Creating group %s with %d users", groupName, members.length);
    CreateGroupRequest req = new CreateGroupRequest();
    req.groupName = groupName;
    req.members = members;
    return mUserStub.createGroup(req);
  }

  /**
   * The caller learns when the members are added. leaveGroup, markMessageHeard, removeUserDevice
   * and deleteAccount drop their future, so their caller sees neither the result nor a server error.
   */
  public ListenableFuture<Empty> addGroupMembers(String groupId, String[] usernames) {
    AddToGroupRequest req = new AddToGroupRequest();
    req.groupId = groupId;
    req.membersToAdd = usernames;
    return mUserStub.addToGroup(req);
  }
  
  public void leaveGroup(String groupId) {
    LeaveGroupRequest req = new LeaveGroupRequest();
    req.groupId = groupId;
    mUserStub.leaveGroup(req);
  }

  /**
   * Each flag fills one include field, and the names differ: for example, includeWaitingForMe sets
   * includePendingMyAcceptance and includeInvited sets includeIHaveInvited.
   */
  ListenableFuture<GetContactsResponse> getContacts(
      boolean includeGroups,
      boolean includeInvited,
      boolean includeWaitingForMe,
      boolean includeAccepted,
      boolean includeBlocked) {
    Logger.d(TAG, "getContacts(%b, %b, %b, %b, %b)",
        includeGroups,
        includeInvited,
        includeWaitingForMe,
        includeAccepted,
        includeBlocked);
    GetContactsRequest req = new GetContactsRequest();
    req.includeGroups = includeGroups;
    req.includeIHaveInvited = includeInvited;
    req.includePendingMyAcceptance = includeWaitingForMe;
    req.includeIHaveAccepted = includeAccepted;
    req.includeIHaveBlocked = includeBlocked;
    return mUserStub.getContacts(req);
  }

  ListenableFuture<GetGroupInfoResponse> getGroupInfo(String groupId) {
    Logger.d(TAG, "getGroupInfo(%s)", groupId);
    GetGroupInfoRequest req = new GetGroupInfoRequest();
    req.groupId = groupId;
    return mUserStub.getGroupInfo(req);
  }

  ListenableFuture<ContactActionResponse> contactAction(
      String contactName, int action, String referralToken) {
    Logger.d(TAG, "contactAction(%s, %d)", contactName, action);
    ContactActionRequest req = new ContactActionRequest();
    req.action = action;
    req.targetUser = contactName;
    req.referralToken = referralToken;
    return mUserStub.contactAction(req);
  }

  ListenableFuture<MakeInviteLinkResponse> makeInviteLink() {
    return mUserStub.makeInviteLink(new Empty());
  }

  /**
   * The sender is always a user endpoint, and isGroup picks the recipient type; for example,
   * isGroup true with recipientId g1 gives a recipient of type 1 with id g1. A null contentChunk
   * leaves the message's content at its default. senderClientToken is sent in the request's
   * senderFirebaseIdToken field.
   */
  ListenableFuture<Message> createMessage(
      int messageType,
      byte[] contentChunk,
      String senderId,
      String senderClientToken,
      String recipientId,
      boolean isGroup) {
    Logger.d(TAG, "Creating message from %s to %s", senderId, recipientId);
    CreateMessageRequest req = new CreateMessageRequest();
    req.message = new Message();
    req.message.messageType = messageType;
    if (contentChunk != null) {
      req.message.content = contentChunk;
    }
    // Endpoint type: 0 for a user, 1 for a group
    req.message.sender = new Endpoint();
    req.message.sender.type = 0;
    req.message.sender.id = senderId;
    req.message.recipient = new Endpoint();
    req.message.recipient.type = isGroup ? 1 : 0;
    req.message.recipient.id = recipientId;
    req.senderFirebaseIdToken = senderClientToken;

    return mMessageStub.createMessage(req);
  }

  /**
   * Open upload streams keyed by message id: an entry exists from a message's first chunk until
   * the chunk marked last.
   */
  private final Map<String, StreamObserver<MessageContentChunk>> mUpdateMessageRequestObservers =
      new HashMap<>();

  /**
   * Sends one chunk on the message's upload stream. The first chunk for an id opens a
   * client-streaming updateMessageContent call, and later chunks reuse that stream. For example,
   * calls for id m1 with chunkIds 0, 1 and 2, with last true on 2, send three chunks on one
   * stream, then close it and drop the map entry; a later call for m1 opens a fresh stream. Chunks
   * go out in call order, and chunkId is only copied into each chunk.
   */
  void addMessageChunk(String messageId, int chunkId, byte[] content, boolean last) {
    StreamObserver<MessageContentChunk> messageObserver;
    if (mUpdateMessageRequestObservers.containsKey(messageId)) {
      messageObserver = mUpdateMessageRequestObservers.get(messageId);
    } else {
      messageObserver = mMessageStubAsync.updateMessageContent(new UpdateMessageResponseObserver(messageId));
      mUpdateMessageRequestObservers.put(messageId, messageObserver);
    }

    MessageContentChunk c = new MessageContentChunk();
    c.id = messageId;
    c.chunkId = chunkId;
    c.contentChunk = content;
    c.endOfContent = last;

    // content may be null: the chunk is still sent, and only the size log is skipped.
    if (content != null) {
      Logger.v(TAG, "Sending chunk of %d bytes to server...", content.length);
    }

    messageObserver.onNext(c);

    // onCompleted half-closes the stream so the server can finish the call. Removing the entry
    // means a reused message id starts a new stream.
    if (last) {
      messageObserver.onCompleted();
      mUpdateMessageRequestObservers.remove(messageId);
    }
  }

  /**
   * Server-streaming read over the blocking stub: each next() on the returned iterator waits for
   * the next chunk, blocking whichever thread iterates it.
   */
  Iterator<MessageContentChunk> retrieveMessage(String messageId) {
    MessageId id = new MessageId();
    id.id = messageId;
    return mMessageStubBlocking.getMessageContent(id);
  }

  void markMessageHeard(String messageId) {
    Logger.d(TAG, "Marking message %s as heard.", messageId);
    MessageId id = new MessageId();
    id.id = messageId;
    mMessageStub.markMessageHeard(id);
  }

  /**
   * Both lists must be non-null; each is copied into an array, and an empty list becomes an empty
   * array.
   */
  ListenableFuture<UserInfoResponse> getPublicInfo(
      List<String> users, List<String> groups) {
    UserInfoRequest req = new UserInfoRequest();
    req.username = users.toArray(new String[0]);
    req.groupname = groups.toArray(new String[0]);

    return mUserStub.getPublicUserInfo(req);
  }

  public ListenableFuture<SearchUsersResponse> searchUsers(String searchString) {
    SearchUsersRequest req = new SearchUsersRequest();
    req.searchTerm = searchString;
    return mUserStub.searchUsers(req);
  }

  void removeUserDevice(String deviceId) {
    RemoveUserDeviceRequest req = new RemoveUserDeviceRequest();
    req.deviceId = deviceId;
    mUserStub.removeUserDevice(req);
  }

  void deleteAccount() {
    mUserStub.deleteAccount(new Empty());
  }

  /**
   * Receives the server's reply on an upload stream opened by addMessageChunk. It only logs, so
   * neither success nor onError reaches the code that sent the chunks.
   */
  private static class UpdateMessageResponseObserver implements StreamObserver<Empty> {
    private static final String TAG = "MessageResponseObserver";
    private final String mMessageId;

    private UpdateMessageResponseObserver(String messageId) {
      mMessageId = messageId;
    }

    @Override
    public void onNext(Empty emptyNano) {
      Logger.d(TAG, "Finished streaming to %s", mMessageId);
    }

    @Override
    public void onError(Throwable throwable) {
      Logger.w(TAG, "Failed to finish message %s", throwable, mMessageId);
    }

    @Override
    public void onCompleted() {
      Logger.d(TAG, "onCompleted %s", mMessageId);
    }
  }
}
