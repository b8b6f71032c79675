// Stand-in for the app's backend server: user and message gRPC services kept in memory on localhost.
package area120.sonic.backend.standin;

import area120.sonic.backend.src.api.nano.AddToGroupRequest;
import area120.sonic.backend.src.api.nano.AddUserDeviceRequest;
import area120.sonic.backend.src.api.nano.AddUserDeviceResponse;
import area120.sonic.backend.src.api.nano.CheckUsernameRequest;
import area120.sonic.backend.src.api.nano.CheckUsernameResponse;
import area120.sonic.backend.src.api.nano.ContactActionRequest;
import area120.sonic.backend.src.api.nano.ContactActionResponse;
import area120.sonic.backend.src.api.nano.ContactRelationship;
import area120.sonic.backend.src.api.nano.CreateGroupRequest;
import area120.sonic.backend.src.api.nano.CreateMessageRequest;
import area120.sonic.backend.src.api.nano.EchoMessage;
import area120.sonic.backend.src.api.nano.Endpoint;
import area120.sonic.backend.src.api.nano.GetContactsRequest;
import area120.sonic.backend.src.api.nano.GetContactsResponse;
import area120.sonic.backend.src.api.nano.GetGroupInfoRequest;
import area120.sonic.backend.src.api.nano.GetGroupInfoResponse;
import area120.sonic.backend.src.api.nano.InviteCodeInfo;
import area120.sonic.backend.src.api.nano.LeaveGroupRequest;
import area120.sonic.backend.src.api.nano.MakeInviteLinkResponse;
import area120.sonic.backend.src.api.nano.Message;
import area120.sonic.backend.src.api.nano.MessageContentChunk;
import area120.sonic.backend.src.api.nano.MessageId;
import area120.sonic.backend.src.api.nano.RegisterUserRequest;
import area120.sonic.backend.src.api.nano.RegistrationStatusRequest;
import area120.sonic.backend.src.api.nano.RegistrationStatusResponse;
import area120.sonic.backend.src.api.nano.RemoveUserDeviceRequest;
import area120.sonic.backend.src.api.nano.RemoveUserDeviceResponse;
import area120.sonic.backend.src.api.nano.SearchUsersRequest;
import area120.sonic.backend.src.api.nano.SearchUsersResponse;
import area120.sonic.backend.src.api.nano.SonicMessageServiceGrpc;
import area120.sonic.backend.src.api.nano.SonicUserServiceGrpc;
import area120.sonic.backend.src.api.nano.UpdateUserRequest;
import area120.sonic.backend.src.api.nano.User;
import area120.sonic.backend.src.api.nano.UserInfoRequest;
import area120.sonic.backend.src.api.nano.UserInfoResponse;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.protobuf.nano.Empty;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * start(port) serves both services on the loopback address (port 0 picks a free one); the caller is the
 * user whose Firebase ID token came in the sonic_auth header. setRegistrationOpen(false) closes registration.
 */
public final class SonicBackendServer {
  private static final Metadata.Key<String> AUTH_HEADER =
      Metadata.Key.of("sonic_auth", Metadata.ASCII_STRING_MARSHALLER);
  private static final Context.Key<String> CALLER_UID = Context.key("caller_uid");
  private static final long CONTENT_WAIT_MS = 30000;

  private static SonicBackendServer sInstance;
  private static volatile boolean sRegistrationOpen = true;
  private static volatile String sDatabasePrefix = "production";

  private final Object mLock = new Object();
  private final Server mServer;
  private final Map<String, User> mUsers = new LinkedHashMap<>();
  private final Map<String, String> mUsernamesByUid = new HashMap<>();
  private final Map<String, Set<String>> mDevices = new HashMap<>();
  private final Map<String, Map<String, ContactRelationship>> mRelationships = new HashMap<>();
  private final Map<String, User> mGroups = new HashMap<>();
  private final Map<String, Set<String>> mMembers = new HashMap<>();
  private final Map<String, StoredMessage> mMessages = new HashMap<>();
  private final List<Runnable> mOutbox = new ArrayList<>();

  private SonicBackendServer(int port) {
    ServerInterceptor auth = new ServerInterceptor() {
      @Override
      public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call,
          Metadata headers, ServerCallHandler<Q, R> next) {
        String token = headers.get(AUTH_HEADER);
        FirebaseUser user = token == null ? null : FirebaseAuth.userForIdToken(token);
        Context context = Context.current().withValue(CALLER_UID, user == null ? null : user.getUid());
        return Contexts.interceptCall(context, call, headers, next);
      }
    };
    mServer = NettyServerBuilder
        .forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), port))
        .addService(ServerInterceptors.intercept(new UserService(), auth))
        .addService(ServerInterceptors.intercept(new MessageService(), auth))
        .build();
  }

  /** A fresh, empty server with registration open and the default database prefix. */
  public static synchronized Server start(int port) throws IOException {
    stop();
    sRegistrationOpen = true;
    sDatabasePrefix = "production";
    sInstance = new SonicBackendServer(port);
    return sInstance.mServer.start();
  }

  public static synchronized void stop() {
    if (sInstance != null) {
      sInstance.mServer.shutdownNow();
      sInstance = null;
    }
  }

  /** Closed registration answers status 2 and refuses CreateUser. */
  public static void setRegistrationOpen(boolean open) {
    sRegistrationOpen = open;
  }

  /** The database prefix the app uses (its sonic_firebase_prefix setting). */
  public static void setDatabasePrefix(String prefix) {
    sDatabasePrefix = prefix;
  }

  public static void main(String[] args) throws Exception {
    Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("Backend stand-in listening on localhost:" + server.getPort());
    server.awaitTermination();
  }

  private <T> void reply(StreamObserver<T> observer, Supplier<T> body) {
    T result;
    List<Runnable> outbox;
    try {
      synchronized (mLock) {
        result = body.get();
        outbox = new ArrayList<>(mOutbox);
        mOutbox.clear();
      }
    } catch (StatusRuntimeException e) {
      synchronized (mLock) {
        mOutbox.clear();
      }
      observer.onError(e);
      return;
    }
    for (Runnable push : outbox) {
      push.run();
    }
    observer.onNext(result);
    observer.onCompleted();
  }

  private static StatusRuntimeException error(Status status, String description) {
    return status.withDescription(description).asRuntimeException();
  }

  private String me() {
    String username = mUsernamesByUid.get(CALLER_UID.get());
    if (username == null) {
      throw error(Status.UNAUTHENTICATED, "no registered user for this token");
    }
    return username;
  }

  private static DatabaseReference db(String path) {
    return FirebaseDatabase.getInstance().getReference(sDatabasePrefix).child(path);
  }

  private static long nowSeconds() {
    return System.currentTimeMillis() / 1000;
  }

  @SuppressWarnings("unchecked")
  private static <T extends MessageNano> T copy(T message) {
    try {
      return (T) MessageNano.mergeFrom(message.getClass().getDeclaredConstructor().newInstance(), MessageNano.toByteArray(message));
    } catch (InvalidProtocolBufferNanoException | ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private ContactRelationship relationship(String owner, String other) {
    return mRelationships.computeIfAbsent(owner, k -> new LinkedHashMap<>())
        .computeIfAbsent(other, k -> new ContactRelationship());
  }

  /** A user or group as {@code viewer} sees it, with the viewer's relationship to it. */
  private User view(String viewer, User profile) {
    User user = copy(profile);
    Map<String, ContactRelationship> mine = viewer == null ? null : mRelationships.get(viewer);
    if (mine != null && mine.containsKey(user.username)) {
      user.relationship = copy(mine.get(user.username));
    }
    return user;
  }

  private User existingUser(String username) {
    User user = mUsers.get(username);
    if (user == null) {
      throw error(Status.NOT_FOUND, "no user " + username);
    }
    return user;
  }

  private Set<String> membersOf(String groupId, String caller) {
    Set<String> members = mMembers.get(groupId);
    if (members == null || !members.contains(caller)) {
      throw error(Status.NOT_FOUND, "no group " + groupId + " with member " + caller);
    }
    return members;
  }

  private void push(String username, Map<String, String> data) {
    for (String token : new ArrayList<>(mDevices.getOrDefault(username, new HashSet<>()))) {
      mOutbox.add(() -> FirebaseMessagingService.deliver(token, data));
    }
  }

  private static Map<String, String> data(String... keysAndValues) {
    Map<String, String> data = new HashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      data.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
    }
    return data;
  }

  private static boolean present(String value) {
    return value != null && !value.isEmpty();
  }

  private static boolean isValidUsername(String username) {
    return username != null && username.matches("[^.#$\\[\\]/\\s]{3,30}");
  }

  private final class UserService extends SonicUserServiceGrpc.SonicUserServiceImplBase {
    @Override
    public void getRegistrationStatus(RegistrationStatusRequest request,
        StreamObserver<RegistrationStatusResponse> observer) {
      reply(observer, () -> {
        RegistrationStatusResponse response = new RegistrationStatusResponse();
        response.status = sRegistrationOpen ? 0 : 2;
        return response;
      });
    }

    @Override
    public void checkUsername(CheckUsernameRequest request, StreamObserver<CheckUsernameResponse> observer) {
      reply(observer, () -> {
        CheckUsernameResponse response = new CheckUsernameResponse();
        response.proposedUsername = request.username;
        response.formatIsOk = isValidUsername(request.username);
        response.isAvailable = !mUsers.containsKey(request.username);
        response.moreInfo = !response.formatIsOk ? "invalid username"
            : response.isAvailable ? "" : "username taken";
        return response;
      });
    }

    @Override
    public void createUser(RegisterUserRequest request, StreamObserver<User> observer) {
      reply(observer, () -> {
        String uid = CALLER_UID.get();
        if (uid == null) {
          throw error(Status.UNAUTHENTICATED, "no signed-in user");
        }
        if (!sRegistrationOpen) {
          throw error(Status.FAILED_PRECONDITION, "registration is closed");
        }
        User wanted = request.user == null ? new User() : request.user;
        if (!isValidUsername(wanted.username)) {
          throw error(Status.INVALID_ARGUMENT, "invalid username: " + wanted.username);
        }
        if (mUsers.containsKey(wanted.username) || mUsernamesByUid.containsKey(uid)) {
          throw error(Status.ALREADY_EXISTS, "username or account already exists: " + wanted.username);
        }
        User user = new User();
        user.username = wanted.username;
        user.displayName = present(wanted.displayName) ? wanted.displayName : wanted.username;
        user.photoUri = wanted.photoUri;
        user.firebaseId = uid;
        mUsers.put(user.username, user);
        mUsernamesByUid.put(uid, user.username);
        db("userids/" + uid + "/username").setValue(user.username);
        return copy(user);
      });
    }

    @Override
    public void updateUser(UpdateUserRequest request, StreamObserver<User> observer) {
      reply(observer, () -> {
        User user = mUsers.get(me());
        User update = request.updatedUser;
        if (update != null) {
          if (present(update.displayName)) {
            user.displayName = update.displayName;
          }
          if (present(update.photoUri)) {
            user.photoUri = update.photoUri;
          }
          if (present(update.audioProfileUri)) {
            user.audioProfileUri = update.audioProfileUri;
          }
          user.color = update.color;
          user.sound = update.sound;
        }
        return copy(user);
      });
    }

    @Override
    public void addUserDevice(AddUserDeviceRequest request, StreamObserver<AddUserDeviceResponse> observer) {
      reply(observer, () -> {
        String me = me();
        for (Set<String> devices : mDevices.values()) {
          devices.remove(request.deviceId);
        }
        mDevices.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(request.deviceId);
        AddUserDeviceResponse response = new AddUserDeviceResponse();
        response.deviceIdAdded = request.deviceId;
        return response;
      });
    }

    @Override
    public void removeUserDevice(RemoveUserDeviceRequest request,
        StreamObserver<RemoveUserDeviceResponse> observer) {
      reply(observer, () -> {
        for (Set<String> devices : mDevices.values()) {
          devices.remove(request.deviceId);
        }
        return new RemoveUserDeviceResponse();
      });
    }

    @Override
    public void getPublicUserInfo(UserInfoRequest request, StreamObserver<UserInfoResponse> observer) {
      reply(observer, () -> {
        String viewer = mUsernamesByUid.get(CALLER_UID.get());
        List<User> users = new ArrayList<>();
        for (String username : request.username) {
          if (mUsers.containsKey(username)) {
            users.add(view(viewer, mUsers.get(username)));
          }
        }
        List<User> groups = new ArrayList<>();
        for (String groupId : request.groupname) {
          if (mGroups.containsKey(groupId)) {
            groups.add(view(viewer, mGroups.get(groupId)));
          }
        }
        UserInfoResponse response = new UserInfoResponse();
        response.publicUserInfo = users.toArray(new User[0]);
        response.publicGroupInfo = groups.toArray(new User[0]);
        return response;
      });
    }

    @Override
    public void createGroup(CreateGroupRequest request, StreamObserver<Endpoint> observer) {
      reply(observer, () -> {
        String me = me();
        User group = new User();
        group.username = "group-" + UUID.randomUUID().toString().substring(0, 8);
        group.displayName = present(request.groupName) ? request.groupName : group.username;
        group.isGroup = true;
        mGroups.put(group.username, group);
        Set<String> members = new LinkedHashSet<>();
        members.add(me);
        mMembers.put(group.username, members);
        addMembers(me, group, request.members);
        Endpoint endpoint = new Endpoint();
        endpoint.type = 1;
        endpoint.id = group.username;
        return endpoint;
      });
    }

    private List<String> addMembers(String inviter, User group, String[] usernames) {
      Set<String> members = mMembers.get(group.username);
      List<String> added = new ArrayList<>();
      for (String username : usernames) {
        if (mUsers.containsKey(username) && members.add(username)) {
          added.add(username);
        }
      }
      for (String member : members) {
        relationship(member, group.username).acceptedTheirInvite = nowSeconds();
      }
      for (String username : added) {
        push(username, data("type", "groupinvite", "inviter", inviter,
            "inviter_dn", mUsers.get(inviter).displayName, "group", group.username,
            "group_dn", group.displayName));
      }
      return added;
    }

    @Override
    public void addToGroup(AddToGroupRequest request, StreamObserver<Empty> observer) {
      reply(observer, () -> {
        String me = me();
        Set<String> before = new LinkedHashSet<>(membersOf(request.groupId, me));
        User group = mGroups.get(request.groupId);
        List<String> added = addMembers(me, group, request.membersToAdd);
        before.remove(me);
        for (String member : before) {
          if (!added.isEmpty()) {
            push(member, data("type", "group", "group_id", group.username, "group_dn", group.displayName,
                "added", String.join(", ", added)));
          }
        }
        return new Empty();
      });
    }

    @Override
    public void leaveGroup(LeaveGroupRequest request, StreamObserver<Empty> observer) {
      reply(observer, () -> {
        String me = me();
        Set<String> members = membersOf(request.groupId, me);
        leave(me, request.groupId, members);
        return new Empty();
      });
    }

    @Override
    public void deleteAccount(Empty request, StreamObserver<Empty> observer) {
      reply(observer, () -> {
        String me = me();
        User user = mUsers.remove(me);
        mUsernamesByUid.remove(user.firebaseId);
        mDevices.remove(me);
        mRelationships.remove(me);
        for (Map<String, ContactRelationship> relationships : mRelationships.values()) {
          relationships.remove(me);
        }
        for (Map.Entry<String, Set<String>> group : new ArrayList<>(mMembers.entrySet())) {
          if (group.getValue().contains(me)) {
            leave(me, group.getKey(), group.getValue());
          }
        }
        db("userids/" + user.firebaseId).removeValue();
        return new Empty();
      });
    }

    private void leave(String me, String groupId, Set<String> members) {
      members.remove(me);
      if (mRelationships.containsKey(me)) {
        mRelationships.get(me).remove(groupId);
      }
      User group = mGroups.get(groupId);
      for (String member : members) {
        push(member, data("type", "group", "group_id", groupId, "group_dn", group.displayName,
            "removed", me));
      }
      if (members.isEmpty()) {
        mMembers.remove(groupId);
        mGroups.remove(groupId);
      }
    }

    @Override
    public void searchUsers(SearchUsersRequest request, StreamObserver<SearchUsersResponse> observer) {
      reply(observer, () -> {
        String me = me();
        String term = request.searchTerm.toLowerCase(Locale.US);
        List<User> matches = new ArrayList<>();
        for (User user : mUsers.values()) {
          if (!user.username.equals(me) && (user.username.toLowerCase(Locale.US).contains(term)
              || user.displayName.toLowerCase(Locale.US).contains(term))) {
            matches.add(view(me, user));
          }
        }
        SearchUsersResponse response = new SearchUsersResponse();
        response.matchingUser = matches.toArray(new User[0]);
        return response;
      });
    }

    @Override
    public void contactAction(ContactActionRequest request, StreamObserver<ContactActionResponse> observer) {
      reply(observer, () -> {
        String me = me();
        String them = request.targetUser;
        existingUser(them);
        if (them.equals(me)) {
          throw error(Status.INVALID_ARGUMENT, "contact action on oneself");
        }
        ContactRelationship mine = relationship(me, them);
        ContactRelationship theirs = relationship(them, me);
        long now = nowSeconds();
        int action = request.action;
        if (action == 0 && theirs.sentInviteTo > 0) {
          action = 2;
        }
        switch (action) {
          case 0:
            if (mine.acceptedTheirInvite == 0) {
              mine.sentInviteTo = now;
              theirs.wasInvitedBy = now;
              if (theirs.amBlockingSince == 0) {
                User user = mUsers.get(me);
                push(them, data("type", "invite", "inviter", me, "inviter_dn", user.displayName,
                    "inviter_profile_url", user.photoUri));
              }
            }
            break;
          case 1:
            mine.sentInviteTo = 0;
            theirs.wasInvitedBy = 0;
            break;
          case 2:
            mine.acceptedTheirInvite = now;
            theirs.acceptedTheirInvite = now;
            mine.sentInviteTo = mine.wasInvitedBy = theirs.sentInviteTo = theirs.wasInvitedBy = 0;
            User user = mUsers.get(me);
            push(them, data("type", "acceptedinvite", "invited", me, "invited_dn", user.displayName,
                "invited_profile_url", user.photoUri));
            break;
          case 3:
            mine.amBlockingSince = now;
            mine.wasInvitedBy = 0;
            theirs.sentInviteTo = 0;
            break;
          case 4:
            mine.amBlockingSince = 0;
            break;
          case 5:
            mine.acceptedTheirInvite = theirs.acceptedTheirInvite = 0;
            mine.sentInviteTo = mine.wasInvitedBy = theirs.sentInviteTo = theirs.wasInvitedBy = 0;
            break;
          default:
            throw error(Status.INVALID_ARGUMENT, "unknown contact action " + request.action);
        }
        ContactActionResponse response = new ContactActionResponse();
        response.action = request.action;
        response.targetUser = view(me, mUsers.get(them));
        return response;
      });
    }

    @Override
    public void getContacts(GetContactsRequest request, StreamObserver<GetContactsResponse> observer) {
      reply(observer, () -> {
        String me = me();
        List<User> contacts = new ArrayList<>();
        for (Map.Entry<String, ContactRelationship> entry
            : mRelationships.getOrDefault(me, new HashMap<>()).entrySet()) {
          ContactRelationship r = entry.getValue();
          User profile = mGroups.containsKey(entry.getKey())
              ? mGroups.get(entry.getKey()) : mUsers.get(entry.getKey());
          boolean wanted = profile != null && (profile.isGroup ? request.includeGroups
              : r.amBlockingSince > 0 ? request.includeIHaveBlocked
              : r.acceptedTheirInvite > 0 ? request.includeIHaveAccepted
              : r.sentInviteTo > 0 ? request.includeIHaveInvited
              : r.wasInvitedBy > 0 && request.includePendingMyAcceptance);
          if (wanted) {
            contacts.add(view(me, profile));
          }
        }
        GetContactsResponse response = new GetContactsResponse();
        response.contacts = contacts.toArray(new User[0]);
        return response;
      });
    }

    @Override
    public void getGroupInfo(GetGroupInfoRequest request, StreamObserver<GetGroupInfoResponse> observer) {
      reply(observer, () -> {
        String me = me();
        List<User> members = new ArrayList<>();
        for (String member : membersOf(request.groupId, me)) {
          members.add(view(me, mUsers.get(member)));
        }
        GetGroupInfoResponse response = new GetGroupInfoResponse();
        response.group = view(me, mGroups.get(request.groupId));
        response.members = members.toArray(new User[0]);
        return response;
      });
    }

    @Override
    public void makeInviteCode(Empty request, StreamObserver<InviteCodeInfo> observer) {
      reply(observer, () -> {
        me();
        InviteCodeInfo response = new InviteCodeInfo();
        response.code = UUID.randomUUID().toString().substring(0, 8);
        return response;
      });
    }

    @Override
    public void makeInviteLink(Empty request, StreamObserver<MakeInviteLinkResponse> observer) {
      reply(observer, () -> {
        MakeInviteLinkResponse response = new MakeInviteLinkResponse();
        response.link = "http://localhost:" + mServer.getPort() + "/invite?from=" + me();
        return response;
      });
    }
  }

  private static final class StoredMessage {
    final String mId;
    final String mSender;
    final String mRecipient;
    final boolean mGroup;
    final List<MessageContentChunk> mChunks = new ArrayList<>();
    final Set<String> mHeardBy = new HashSet<>();
    boolean mEnded;

    StoredMessage(String id, String sender, String recipient, boolean group) {
      mId = id;
      mSender = sender;
      mRecipient = recipient;
      mGroup = group;
    }

    String conversationFor(String username) {
      return mGroup ? mRecipient : username.equals(mSender) ? mRecipient : mSender;
    }
  }

  private Set<String> participants(StoredMessage message) {
    return message.mGroup ? mMembers.getOrDefault(message.mRecipient, new HashSet<>())
        : new LinkedHashSet<>(Arrays.asList(message.mSender, message.mRecipient));
  }

  private StoredMessage messageFor(String id, String caller) {
    StoredMessage message = mMessages.get(id);
    if (message == null || !participants(message).contains(caller)) {
      throw error(Status.NOT_FOUND, "no message " + id + " for " + caller);
    }
    return message;
  }

  private final class MessageService extends SonicMessageServiceGrpc.SonicMessageServiceImplBase {
    @Override
    public void createMessage(CreateMessageRequest request, StreamObserver<Message> observer) {
      reply(observer, () -> {
        String me = me();
        Message message = request.message;
        if (message == null || message.recipient == null) {
          throw error(Status.INVALID_ARGUMENT, "no recipient");
        }
        boolean group = message.recipient.type == 1;
        String to = message.recipient.id;
        if (group) {
          membersOf(to, me);
        } else {
          existingUser(to);
        }
        StoredMessage stored = new StoredMessage(
            Long.toString(System.currentTimeMillis(), 36) + UUID.randomUUID().toString().substring(0, 6),
            me, to, group);
        mMessages.put(stored.mId, stored);
        User sender = mUsers.get(me);
        long now = System.currentTimeMillis();
        Map<String, Object> node = new HashMap<>();
        node.put("sender", me);
        node.put("senderDisplayName", sender.displayName);
        if (present(sender.photoUri)) {
          node.put("senderProfilePhotoUri", sender.photoUri);
        }
        node.put("isGroup", group);
        node.put("createdTs", now);
        if (message.messageType == 1) {
          String emoji = new String(message.content, StandardCharsets.UTF_8);
          node.put("transcription", emoji);
          node.put("emojiStream3", emoji);
          node.put("emojiStream", emoji);
          stored.mEnded = true;
        }
        db("messages/" + to + "/" + stored.mId).setValue(node);
        for (String participant : participants(stored)) {
          String conversation = stored.conversationFor(participant);
          ContactRelationship relationship = relationship(participant, conversation);
          relationship.lastContact = now / 1000;
          db("profiles/" + participant + "/private/contacts/" + conversation + "/lastContactedTs")
              .setValue(now);
          if (!participant.equals(me)) {
            relationship.unreadMessageCount++;
            push(participant, data("type", "message", "message_id", stored.mId, "recipient", to,
                "sender", me, "sender_display_name", sender.displayName));
          }
        }
        Message response = copy(message);
        response.messageId = stored.mId;
        response.sender = new Endpoint();
        response.sender.id = me;
        return response;
      });
    }

    @Override
    public StreamObserver<MessageContentChunk> updateMessageContent(StreamObserver<Empty> observer) {
      String uid = CALLER_UID.get();
      Set<StoredMessage> touched = new HashSet<>();
      return new StreamObserver<MessageContentChunk>() {
        @Override
        public void onNext(MessageContentChunk chunk) {
          synchronized (mLock) {
            StoredMessage message = mMessages.get(chunk.id);
            if (message != null && !message.mEnded
                && message.mSender.equals(mUsernamesByUid.get(uid))) {
              touched.add(message);
              message.mChunks.add(chunk);
              message.mEnded = chunk.endOfContent;
              mLock.notifyAll();
            }
          }
        }

        @Override
        public void onError(Throwable t) {
          synchronized (mLock) {
            for (StoredMessage message : touched) {
              message.mEnded = true;
            }
            mLock.notifyAll();
          }
        }

        @Override
        public void onCompleted() {
          observer.onNext(new Empty());
          observer.onCompleted();
        }
      };
    }

    @Override
    public void getMessageContent(MessageId request, StreamObserver<MessageContentChunk> observer) {
      ServerCallStreamObserver<MessageContentChunk> call =
          (ServerCallStreamObserver<MessageContentChunk>) observer;
      StoredMessage message;
      synchronized (mLock) {
        try {
          message = messageFor(request.id, me());
        } catch (StatusRuntimeException e) {
          observer.onError(e);
          return;
        }
      }
      int sent = 0;
      boolean ended = false;
      boolean lastWasFinal = false;
      while (!ended && !call.isCancelled()) {
        List<MessageContentChunk> batch;
        synchronized (mLock) {
          long deadline = System.currentTimeMillis() + CONTENT_WAIT_MS;
          while (sent == message.mChunks.size() && !message.mEnded && !call.isCancelled()
              && System.currentTimeMillis() < deadline) {
            try {
              mLock.wait(200);
            } catch (InterruptedException e) {
              Thread.currentThread().interrupt();
              return;
            }
          }
          batch = new ArrayList<>(message.mChunks.subList(sent, message.mChunks.size()));
          sent = message.mChunks.size();
          ended = message.mEnded || batch.isEmpty();
        }
        for (MessageContentChunk chunk : batch) {
          observer.onNext(chunk);
          lastWasFinal = chunk.endOfContent;
        }
      }
      if (call.isCancelled()) {
        return;
      }
      if (!lastWasFinal) {
        MessageContentChunk end = new MessageContentChunk();
        end.id = message.mId;
        end.chunkId = sent;
        end.endOfContent = true;
        observer.onNext(end);
      }
      observer.onCompleted();
    }

    @Override
    public void markMessageHeard(MessageId request, StreamObserver<Empty> observer) {
      reply(observer, () -> {
        String me = me();
        StoredMessage message = messageFor(request.id, me);
        if (!me.equals(message.mSender) && message.mHeardBy.add(me)) {
          db("messages/" + message.mRecipient + "/" + message.mId + "/heardTs/" + me)
              .setValue(System.currentTimeMillis());
          ContactRelationship relationship = relationship(me, message.conversationFor(me));
          relationship.unreadMessageCount = Math.max(0, relationship.unreadMessageCount - 1);
        }
        return new Empty();
      });
    }

    @Override
    public void echo(EchoMessage request, StreamObserver<EchoMessage> observer) {
      observer.onNext(request);
      observer.onCompleted();
    }
  }
}
