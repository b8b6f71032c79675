/*
 * Defines the client and server plumbing for a user service of seventeen unary gRPC methods whose
 * messages are protobuf nano types. Each method has a static MethodDescriptor that pairs its full
 * wire name with request and response marshallers, and each marshaller gets empty messages to
 * parse into from a NanoFactory that picks a class by numeric id. Clients call through one of
 * three stubs (callback, blocking or future), each of which wraps a Channel plus CallOptions and
 * hands the matching descriptor to ClientCalls. On the server, a subclass of
 * SonicUserServiceImplBase overrides the handlers it supports. Its bindService wraps every handler
 * in MethodHandlers, which routes on a METHODID constant, and registers it under the lazily built
 * ServiceDescriptor.
 */
package area120.sonic.backend.src.api.nano;

import com.google.protobuf.nano.Empty;
import com.google.protobuf.nano.MessageNano;

import io.grpc.protobuf.nano.MessageNanoFactory;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;

/**
 * Holds only static members and nested types, so callers reach everything through the class name.
 */
public final class SonicUserServiceGrpc {

  /**
   * Private so the holder class is never instantiated; all state lives in static final fields and
   * the one lazily set descriptor.
   */
  private SonicUserServiceGrpc() {}

  /**
   * The descriptors below repeat this name as a literal instead of reading this constant, so
   * renaming the service means changing every generateFullMethodName call too, or client and
   * server paths will disagree.
   */
  public static final String SERVICE_NAME = "area120.sonic.backend.src.api.SonicUserService";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<RegistrationStatusRequest,
      RegistrationStatusResponse> METHOD_GET_REGISTRATION_STATUS =
      io.grpc.MethodDescriptor.<RegistrationStatusRequest, RegistrationStatusResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "GetRegistrationStatus"),
          io.grpc.protobuf.nano.NanoUtils.<RegistrationStatusRequest>marshaller(
              new NanoFactory<RegistrationStatusRequest>(0)),
          io.grpc.protobuf.nano.NanoUtils.<RegistrationStatusResponse>marshaller(
              new NanoFactory<RegistrationStatusResponse>(1)));
  /**
   * Factory ids follow declaration order: the k-th descriptor (counting from 0) uses id 2k for its
   * request and 2k+1 for its response. This is descriptor k=1, so ids 2 and 3, and NanoFactory
   * cases 2 and 3 build CheckUsernameRequest and CheckUsernameResponse.
   */
  public static final io.grpc.MethodDescriptor<CheckUsernameRequest,
      CheckUsernameResponse> METHOD_CHECK_USERNAME =
      io.grpc.MethodDescriptor.<CheckUsernameRequest, CheckUsernameResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "CheckUsername"),
          io.grpc.protobuf.nano.NanoUtils.<CheckUsernameRequest>marshaller(
              new NanoFactory<CheckUsernameRequest>(2)),
          io.grpc.protobuf.nano.NanoUtils.<CheckUsernameResponse>marshaller(
              new NanoFactory<CheckUsernameResponse>(3)));
  /**
   * The wire name is "CreateUser", but the request class is RegisterUserRequest.
   * generateFullMethodName joins service and method with a slash, giving the path the server
   * matches on.
   */
  public static final io.grpc.MethodDescriptor<RegisterUserRequest,
      User> METHOD_CREATE_USER =
      io.grpc.MethodDescriptor.<RegisterUserRequest, User>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "CreateUser"),
          io.grpc.protobuf.nano.NanoUtils.<RegisterUserRequest>marshaller(
              new NanoFactory<RegisterUserRequest>(4)),
          io.grpc.protobuf.nano.NanoUtils.<User>marshaller(
              new NanoFactory<User>(5)));
  /**
   * Like CreateUser this answers with User, so response id 7 builds the same class as id 5. Each
   * descriptor still owns its own pair of ids, which keeps the 2k/2k+1 pattern intact.
   */
  public static final io.grpc.MethodDescriptor<UpdateUserRequest,
      User> METHOD_UPDATE_USER =
      io.grpc.MethodDescriptor.<UpdateUserRequest, User>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "UpdateUser"),
          io.grpc.protobuf.nano.NanoUtils.<UpdateUserRequest>marshaller(
              new NanoFactory<UpdateUserRequest>(6)),
          io.grpc.protobuf.nano.NanoUtils.<User>marshaller(
              new NanoFactory<User>(7)));
  /**
   * Descriptor k=4, so ids 8 and 9; its server-side dispatch id is METHODID_ADD_USER_DEVICE, which
   * is 4.
   */
  public static final io.grpc.MethodDescriptor<AddUserDeviceRequest,
      AddUserDeviceResponse> METHOD_ADD_USER_DEVICE =
      io.grpc.MethodDescriptor.<AddUserDeviceRequest, AddUserDeviceResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "AddUserDevice"),
          io.grpc.protobuf.nano.NanoUtils.<AddUserDeviceRequest>marshaller(
              new NanoFactory<AddUserDeviceRequest>(8)),
          io.grpc.protobuf.nano.NanoUtils.<AddUserDeviceResponse>marshaller(
              new NanoFactory<AddUserDeviceResponse>(9)));
  /**
   * Ids 10 and 11 (k=5). Like every method here, it is declared UNARY, which is why only unary
   * helpers from ClientCalls and ServerCalls are used for it.
   */
  public static final io.grpc.MethodDescriptor<RemoveUserDeviceRequest,
      RemoveUserDeviceResponse> METHOD_REMOVE_USER_DEVICE =
      io.grpc.MethodDescriptor.<RemoveUserDeviceRequest, RemoveUserDeviceResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "RemoveUserDevice"),
          io.grpc.protobuf.nano.NanoUtils.<RemoveUserDeviceRequest>marshaller(
              new NanoFactory<RemoveUserDeviceRequest>(10)),
          io.grpc.protobuf.nano.NanoUtils.<RemoveUserDeviceResponse>marshaller(
              new NanoFactory<RemoveUserDeviceResponse>(11)));
  /**
   * The Java name getPublicUserInfo and the wire name GetPublicUserInfo both differ from the
   * message names UserInfoRequest and UserInfoResponse; only the wire name has to match the
   * server.
   */
  public static final io.grpc.MethodDescriptor<UserInfoRequest,
      UserInfoResponse> METHOD_GET_PUBLIC_USER_INFO =
      io.grpc.MethodDescriptor.<UserInfoRequest, UserInfoResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "GetPublicUserInfo"),
          io.grpc.protobuf.nano.NanoUtils.<UserInfoRequest>marshaller(
              new NanoFactory<UserInfoRequest>(12)),
          io.grpc.protobuf.nano.NanoUtils.<UserInfoResponse>marshaller(
              new NanoFactory<UserInfoResponse>(13)));
  /**
   * CreateGroup answers with an Endpoint message rather than a group-specific response; ids 14 and
   * 15.
   */
  public static final io.grpc.MethodDescriptor<CreateGroupRequest,
      Endpoint> METHOD_CREATE_GROUP =
      io.grpc.MethodDescriptor.<CreateGroupRequest, Endpoint>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "CreateGroup"),
          io.grpc.protobuf.nano.NanoUtils.<CreateGroupRequest>marshaller(
              new NanoFactory<CreateGroupRequest>(14)),
          io.grpc.protobuf.nano.NanoUtils.<Endpoint>marshaller(
              new NanoFactory<Endpoint>(15)));
  /**
   * The response is the nano Empty message, so success carries no data and any failure reaches the
   * caller only as a gRPC status.
   */
  public static final io.grpc.MethodDescriptor<AddToGroupRequest,
      Empty> METHOD_ADD_TO_GROUP =
      io.grpc.MethodDescriptor.<AddToGroupRequest, Empty>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "AddToGroup"),
          io.grpc.protobuf.nano.NanoUtils.<AddToGroupRequest>marshaller(
              new NanoFactory<AddToGroupRequest>(16)),
          io.grpc.protobuf.nano.NanoUtils.<Empty>marshaller(
              new NanoFactory<Empty>(17)));
  /**
   * Ids 18 and 19. Both this and AddToGroup decode their responses into fresh Empty instances from
   * separate factories.
   */
  public static final io.grpc.MethodDescriptor<LeaveGroupRequest,
      Empty> METHOD_LEAVE_GROUP =
      io.grpc.MethodDescriptor.<LeaveGroupRequest, Empty>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "LeaveGroup"),
          io.grpc.protobuf.nano.NanoUtils.<LeaveGroupRequest>marshaller(
              new NanoFactory<LeaveGroupRequest>(18)),
          io.grpc.protobuf.nano.NanoUtils.<Empty>marshaller(
              new NanoFactory<Empty>(19)));
  /**
   * Both directions are Empty, so nothing in the request message can select the account; ids 20
   * and 21 both build Empty.
   */
  public static final io.grpc.MethodDescriptor<Empty,
      Empty> METHOD_DELETE_ACCOUNT =
      io.grpc.MethodDescriptor.<Empty, Empty>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "DeleteAccount"),
          io.grpc.protobuf.nano.NanoUtils.<Empty>marshaller(
              new NanoFactory<Empty>(20)),
          io.grpc.protobuf.nano.NanoUtils.<Empty>marshaller(
              new NanoFactory<Empty>(21)));
  /**
   * Descriptor k=11, ids 22 and 23, matching METHODID_SEARCH_USERS = 11.
   */
  public static final io.grpc.MethodDescriptor<SearchUsersRequest,
      SearchUsersResponse> METHOD_SEARCH_USERS =
      io.grpc.MethodDescriptor.<SearchUsersRequest, SearchUsersResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "SearchUsers"),
          io.grpc.protobuf.nano.NanoUtils.<SearchUsersRequest>marshaller(
              new NanoFactory<SearchUsersRequest>(22)),
          io.grpc.protobuf.nano.NanoUtils.<SearchUsersResponse>marshaller(
              new NanoFactory<SearchUsersResponse>(23)));
  /**
   * Ids 24 and 25 build ContactActionRequest and ContactActionResponse.
   */
  public static final io.grpc.MethodDescriptor<ContactActionRequest,
      ContactActionResponse> METHOD_CONTACT_ACTION =
      io.grpc.MethodDescriptor.<ContactActionRequest, ContactActionResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "ContactAction"),
          io.grpc.protobuf.nano.NanoUtils.<ContactActionRequest>marshaller(
              new NanoFactory<ContactActionRequest>(24)),
          io.grpc.protobuf.nano.NanoUtils.<ContactActionResponse>marshaller(
              new NanoFactory<ContactActionResponse>(25)));
  /**
   * Ids 26 and 27 build GetContactsRequest and GetContactsResponse.
   */
  public static final io.grpc.MethodDescriptor<GetContactsRequest,
      GetContactsResponse> METHOD_GET_CONTACTS =
      io.grpc.MethodDescriptor.<GetContactsRequest, GetContactsResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "GetContacts"),
          io.grpc.protobuf.nano.NanoUtils.<GetContactsRequest>marshaller(
              new NanoFactory<GetContactsRequest>(26)),
          io.grpc.protobuf.nano.NanoUtils.<GetContactsResponse>marshaller(
              new NanoFactory<GetContactsResponse>(27)));
  /**
   * Ids 28 and 29 build GetGroupInfoRequest and GetGroupInfoResponse.
   */
  public static final io.grpc.MethodDescriptor<GetGroupInfoRequest,
      GetGroupInfoResponse> METHOD_GET_GROUP_INFO =
      io.grpc.MethodDescriptor.<GetGroupInfoRequest, GetGroupInfoResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "GetGroupInfo"),
          io.grpc.protobuf.nano.NanoUtils.<GetGroupInfoRequest>marshaller(
              new NanoFactory<GetGroupInfoRequest>(28)),
          io.grpc.protobuf.nano.NanoUtils.<GetGroupInfoResponse>marshaller(
              new NanoFactory<GetGroupInfoResponse>(29)));
  /**
   * The request is Empty (id 30), so the server gets no parameters from the message; the reply is
   * an InviteCodeInfo (id 31).
   */
  public static final io.grpc.MethodDescriptor<Empty,
      InviteCodeInfo> METHOD_MAKE_INVITE_CODE =
      io.grpc.MethodDescriptor.<Empty, InviteCodeInfo>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "MakeInviteCode"),
          io.grpc.protobuf.nano.NanoUtils.<Empty>marshaller(
              new NanoFactory<Empty>(30)),
          io.grpc.protobuf.nano.NanoUtils.<InviteCodeInfo>marshaller(
              new NanoFactory<InviteCodeInfo>(31)));
  /**
   * The last descriptor, k=16: ids 32 and 33, with Empty in and MakeInviteLinkResponse out. It
   * matches METHODID_MAKE_INVITE_LINK = 16.
   */
  public static final io.grpc.MethodDescriptor<Empty,
      MakeInviteLinkResponse> METHOD_MAKE_INVITE_LINK =
      io.grpc.MethodDescriptor.<Empty, MakeInviteLinkResponse>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "area120.sonic.backend.src.api.SonicUserService", "MakeInviteLink"),
          io.grpc.protobuf.nano.NanoUtils.<Empty>marshaller(
              new NanoFactory<Empty>(32)),
          io.grpc.protobuf.nano.NanoUtils.<MakeInviteLinkResponse>marshaller(
              new NanoFactory<MakeInviteLinkResponse>(33)));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SonicUserServiceStub newStub(io.grpc.Channel channel) {
    // Every call builds a new stub over the given channel with default CallOptions. Per-call
    // settings such as deadlines come from AbstractStub's with* methods, which return copies
    // through build rather than changing this instance.
    return new SonicUserServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static SonicUserServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // A blocking stub ties up the calling thread until the unary reply or an error arrives.
    return new SonicUserServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static SonicUserServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Returns futures instead of taking observers, so callers can chain or wait on results
    // themselves.
    return new SonicUserServiceFutureStub(channel);
  }

  /**
   * Base class for server implementations. Every handler starts out answering with an
   * UNIMPLEMENTED status, so a subclass overrides only the methods it supports, and the rest stay
   * registered but fail cleanly.
   */
  public static abstract class SonicUserServiceImplBase implements io.grpc.BindableService {

    public void getRegistrationStatus(RegistrationStatusRequest request,
        io.grpc.stub.StreamObserver<RegistrationStatusResponse> responseObserver) {
      // asyncUnimplementedUnaryCall closes the call on responseObserver with UNIMPLEMENTED and
      // never looks at the request.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_GET_REGISTRATION_STATUS, responseObserver);
    }

    public void checkUsername(CheckUsernameRequest request,
        io.grpc.stub.StreamObserver<CheckUsernameResponse> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_CHECK_USERNAME, responseObserver);
    }

    public void createUser(RegisterUserRequest request,
        io.grpc.stub.StreamObserver<User> responseObserver) {
      // An override for a unary method should call onNext once with the User and then onCompleted,
      // or call onError on its own; doing neither leaves the client call open.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_CREATE_USER, responseObserver);
    }

    public void updateUser(UpdateUserRequest request,
        io.grpc.stub.StreamObserver<User> responseObserver) {
      // UpdateUser shares the User response type with createUser, but bindService routes it
      // through its own METHODID, so overriding one does not affect the other.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_UPDATE_USER, responseObserver);
    }

    public void addUserDevice(AddUserDeviceRequest request,
        io.grpc.stub.StreamObserver<AddUserDeviceResponse> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_ADD_USER_DEVICE, responseObserver);
    }

    public void removeUserDevice(RemoveUserDeviceRequest request,
        io.grpc.stub.StreamObserver<RemoveUserDeviceResponse> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_REMOVE_USER_DEVICE, responseObserver);
    }

    public void getPublicUserInfo(UserInfoRequest request,
        io.grpc.stub.StreamObserver<UserInfoResponse> responseObserver) {
      // The request type is UserInfoRequest even though the method is named getPublicUserInfo;
      // MethodHandlers casts to exactly this type before calling.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_GET_PUBLIC_USER_INFO, responseObserver);
    }

    public void createGroup(CreateGroupRequest request,
        io.grpc.stub.StreamObserver<Endpoint> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_CREATE_GROUP, responseObserver);
    }

    public void addToGroup(AddToGroupRequest request,
        io.grpc.stub.StreamObserver<Empty> responseObserver) {
      // The observer is typed to Empty, so a successful override sends an Empty message before
      // completing.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_ADD_TO_GROUP, responseObserver);
    }

    public void leaveGroup(LeaveGroupRequest request,
        io.grpc.stub.StreamObserver<Empty> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_LEAVE_GROUP, responseObserver);
    }

    public void deleteAccount(Empty request,
        io.grpc.stub.StreamObserver<Empty> responseObserver) {
      // The request parameter is always an empty message here, so an override cannot take any
      // input from it.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_DELETE_ACCOUNT, responseObserver);
    }

    public void searchUsers(SearchUsersRequest request,
        io.grpc.stub.StreamObserver<SearchUsersResponse> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_SEARCH_USERS, responseObserver);
    }

    public void contactAction(ContactActionRequest request,
        io.grpc.stub.StreamObserver<ContactActionResponse> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_CONTACT_ACTION, responseObserver);
    }

    public void getContacts(GetContactsRequest request,
        io.grpc.stub.StreamObserver<GetContactsResponse> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_GET_CONTACTS, responseObserver);
    }

    public void getGroupInfo(GetGroupInfoRequest request,
        io.grpc.stub.StreamObserver<GetGroupInfoResponse> responseObserver) {
      // Overridable like the others; with no override, the client sees UNIMPLEMENTED for
      // GetGroupInfo.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_GET_GROUP_INFO, responseObserver);
    }

    public void makeInviteCode(Empty request,
        io.grpc.stub.StreamObserver<InviteCodeInfo> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_MAKE_INVITE_CODE, responseObserver);
    }

    public void makeInviteLink(Empty request,
        io.grpc.stub.StreamObserver<MakeInviteLinkResponse> responseObserver) {
      // The last default handler; each one names its own descriptor, so the status it sends is
      // tied to the right method.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_MAKE_INVITE_LINK, responseObserver);
    }

    /**
     * Final, so subclasses cannot change which descriptors map to which handlers. Each addMethod
     * pairs a descriptor with a MethodHandlers that carries the matching METHODID. A mismatched
     * pair would feed the handler a request decoded as one type and cast to another, which fails
     * with ClassCastException.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The builder starts from the shared ServiceDescriptor, so the service name and method list
      // here are the same ones that getServiceDescriptor publishes. All seventeen methods are
      // wrapped with asyncUnaryCall, matching their UNARY descriptors.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_GET_REGISTRATION_STATUS,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                RegistrationStatusRequest,
                RegistrationStatusResponse>(
                  this, METHODID_GET_REGISTRATION_STATUS)))
          .addMethod(
            METHOD_CHECK_USERNAME,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                CheckUsernameRequest,
                CheckUsernameResponse>(
                  this, METHODID_CHECK_USERNAME)))
          .addMethod(
            METHOD_CREATE_USER,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                RegisterUserRequest,
                User>(
                  this, METHODID_CREATE_USER)))
          .addMethod(
            METHOD_UPDATE_USER,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                UpdateUserRequest,
                User>(
                  this, METHODID_UPDATE_USER)))
          .addMethod(
            METHOD_ADD_USER_DEVICE,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                AddUserDeviceRequest,
                AddUserDeviceResponse>(
                  this, METHODID_ADD_USER_DEVICE)))
          .addMethod(
            METHOD_REMOVE_USER_DEVICE,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                RemoveUserDeviceRequest,
                RemoveUserDeviceResponse>(
                  this, METHODID_REMOVE_USER_DEVICE)))
          .addMethod(
            METHOD_GET_PUBLIC_USER_INFO,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                UserInfoRequest,
                UserInfoResponse>(
                  this, METHODID_GET_PUBLIC_USER_INFO)))
          .addMethod(
            METHOD_CREATE_GROUP,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                CreateGroupRequest,
                Endpoint>(
                  this, METHODID_CREATE_GROUP)))
          .addMethod(
            METHOD_ADD_TO_GROUP,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                AddToGroupRequest,
                Empty>(
                  this, METHODID_ADD_TO_GROUP)))
          .addMethod(
            METHOD_LEAVE_GROUP,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                LeaveGroupRequest,
                Empty>(
                  this, METHODID_LEAVE_GROUP)))
          .addMethod(
            METHOD_DELETE_ACCOUNT,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Empty,
                Empty>(
                  this, METHODID_DELETE_ACCOUNT)))
          .addMethod(
            METHOD_SEARCH_USERS,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                SearchUsersRequest,
                SearchUsersResponse>(
                  this, METHODID_SEARCH_USERS)))
          .addMethod(
            METHOD_CONTACT_ACTION,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactActionRequest,
                ContactActionResponse>(
                  this, METHODID_CONTACT_ACTION)))
          .addMethod(
            METHOD_GET_CONTACTS,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetContactsRequest,
                GetContactsResponse>(
                  this, METHODID_GET_CONTACTS)))
          .addMethod(
            METHOD_GET_GROUP_INFO,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetGroupInfoRequest,
                GetGroupInfoResponse>(
                  this, METHODID_GET_GROUP_INFO)))
          .addMethod(
            METHOD_MAKE_INVITE_CODE,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Empty,
                InviteCodeInfo>(
                  this, METHODID_MAKE_INVITE_CODE)))
          .addMethod(
            METHOD_MAKE_INVITE_LINK,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Empty,
                MakeInviteLinkResponse>(
                  this, METHODID_MAKE_INVITE_LINK)))
          .build();
    }
  }

  /**
   * Callback stub: each method returns at once, and the outcome arrives later on the supplied
   * StreamObserver.
   */
  public static final class SonicUserServiceStub extends io.grpc.stub.AbstractStub<SonicUserServiceStub> {
    /**
     * Reachable only through newStub, which passes default CallOptions via the one-argument super
     * constructor.
     */
    private SonicUserServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to carry modified CallOptions into a new instance.
     */
    private SonicUserServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this from its with* methods to make a copy that differs only in channel
     * or options.
     */
    @java.lang.Override
    protected SonicUserServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new SonicUserServiceStub(channel, callOptions);
    }

    public void getRegistrationStatus(RegistrationStatusRequest request,
        io.grpc.stub.StreamObserver<RegistrationStatusResponse> responseObserver) {
      // newCall creates a fresh ClientCall for this invocation using the stub's current options.
      // asyncUnaryCall sends the single request, half-closes, and later delivers either onNext
      // then onCompleted, or onError.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_REGISTRATION_STATUS, getCallOptions()), request, responseObserver);
    }

    public void checkUsername(CheckUsernameRequest request,
        io.grpc.stub.StreamObserver<CheckUsernameResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CHECK_USERNAME, getCallOptions()), request, responseObserver);
    }

    public void createUser(RegisterUserRequest request,
        io.grpc.stub.StreamObserver<User> responseObserver) {
      // Sends a RegisterUserRequest and delivers a User; the descriptor's marshallers handle both
      // sides of the encoding.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CREATE_USER, getCallOptions()), request, responseObserver);
    }

    public void updateUser(UpdateUserRequest request,
        io.grpc.stub.StreamObserver<User> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_UPDATE_USER, getCallOptions()), request, responseObserver);
    }

    public void addUserDevice(AddUserDeviceRequest request,
        io.grpc.stub.StreamObserver<AddUserDeviceResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_ADD_USER_DEVICE, getCallOptions()), request, responseObserver);
    }

    public void removeUserDevice(RemoveUserDeviceRequest request,
        io.grpc.stub.StreamObserver<RemoveUserDeviceResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_REMOVE_USER_DEVICE, getCallOptions()), request, responseObserver);
    }

    public void getPublicUserInfo(UserInfoRequest request,
        io.grpc.stub.StreamObserver<UserInfoResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_PUBLIC_USER_INFO, getCallOptions()), request, responseObserver);
    }

    public void createGroup(CreateGroupRequest request,
        io.grpc.stub.StreamObserver<Endpoint> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CREATE_GROUP, getCallOptions()), request, responseObserver);
    }

    public void addToGroup(AddToGroupRequest request,
        io.grpc.stub.StreamObserver<Empty> responseObserver) {
      // The observer receives an Empty message on success; errors arrive through onError with the
      // server's status.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_ADD_TO_GROUP, getCallOptions()), request, responseObserver);
    }

    public void leaveGroup(LeaveGroupRequest request,
        io.grpc.stub.StreamObserver<Empty> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_LEAVE_GROUP, getCallOptions()), request, responseObserver);
    }

    public void deleteAccount(Empty request,
        io.grpc.stub.StreamObserver<Empty> responseObserver) {
      // deleteAccount takes an Empty request; on this stub the reply arrives only through the
      // observer.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_DELETE_ACCOUNT, getCallOptions()), request, responseObserver);
    }

    public void searchUsers(SearchUsersRequest request,
        io.grpc.stub.StreamObserver<SearchUsersResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_SEARCH_USERS, getCallOptions()), request, responseObserver);
    }

    public void contactAction(ContactActionRequest request,
        io.grpc.stub.StreamObserver<ContactActionResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_CONTACT_ACTION, getCallOptions()), request, responseObserver);
    }

    public void getContacts(GetContactsRequest request,
        io.grpc.stub.StreamObserver<GetContactsResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_CONTACTS, getCallOptions()), request, responseObserver);
    }

    public void getGroupInfo(GetGroupInfoRequest request,
        io.grpc.stub.StreamObserver<GetGroupInfoResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_GET_GROUP_INFO, getCallOptions()), request, responseObserver);
    }

    public void makeInviteCode(Empty request,
        io.grpc.stub.StreamObserver<InviteCodeInfo> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MAKE_INVITE_CODE, getCallOptions()), request, responseObserver);
    }

    public void makeInviteLink(Empty request,
        io.grpc.stub.StreamObserver<MakeInviteLinkResponse> responseObserver) {
      // The last callback method; it follows the same newCall and asyncUnaryCall pattern as the
      // others.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_MAKE_INVITE_LINK, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: each method waits for the reply and returns it. A failed call surfaces as a
   * StatusRuntimeException thrown from the method instead of through an observer.
   */
  public static final class SonicUserServiceBlockingStub extends io.grpc.stub.AbstractStub<SonicUserServiceBlockingStub> {
    private SonicUserServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private SonicUserServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets AbstractStub's with* methods return another blocking stub with new options.
     */
    @java.lang.Override
    protected SonicUserServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new SonicUserServiceBlockingStub(channel, callOptions);
    }

    public RegistrationStatusResponse getRegistrationStatus(RegistrationStatusRequest request) {
      // Unlike the other stubs, this passes the channel and descriptor separately;
      // blockingUnaryCall creates the ClientCall itself and waits on the calling thread.
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_GET_REGISTRATION_STATUS, getCallOptions(), request);
    }

    public CheckUsernameResponse checkUsername(CheckUsernameRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_CHECK_USERNAME, getCallOptions(), request);
    }

    public User createUser(RegisterUserRequest request) {
      // Returns the User the server sent; the value was decoded into a new instance from
      // NanoFactory id 5.
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_CREATE_USER, getCallOptions(), request);
    }

    public User updateUser(UpdateUserRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_UPDATE_USER, getCallOptions(), request);
    }

    public AddUserDeviceResponse addUserDevice(AddUserDeviceRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_ADD_USER_DEVICE, getCallOptions(), request);
    }

    public RemoveUserDeviceResponse removeUserDevice(RemoveUserDeviceRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_REMOVE_USER_DEVICE, getCallOptions(), request);
    }

    public UserInfoResponse getPublicUserInfo(UserInfoRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_GET_PUBLIC_USER_INFO, getCallOptions(), request);
    }

    public Endpoint createGroup(CreateGroupRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_CREATE_GROUP, getCallOptions(), request);
    }

    public Empty addToGroup(AddToGroupRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_ADD_TO_GROUP, getCallOptions(), request);
    }

    public Empty leaveGroup(LeaveGroupRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_LEAVE_GROUP, getCallOptions(), request);
    }

    public Empty deleteAccount(Empty request) {
      // Both arguments and results are Empty, so the only useful outcome is whether the call
      // throws.
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_DELETE_ACCOUNT, getCallOptions(), request);
    }

    public SearchUsersResponse searchUsers(SearchUsersRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_SEARCH_USERS, getCallOptions(), request);
    }

    public ContactActionResponse contactAction(ContactActionRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_CONTACT_ACTION, getCallOptions(), request);
    }

    public GetContactsResponse getContacts(GetContactsRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_GET_CONTACTS, getCallOptions(), request);
    }

    public GetGroupInfoResponse getGroupInfo(GetGroupInfoRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_GET_GROUP_INFO, getCallOptions(), request);
    }

    public InviteCodeInfo makeInviteCode(Empty request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_MAKE_INVITE_CODE, getCallOptions(), request);
    }

    public MakeInviteLinkResponse makeInviteLink(Empty request) {
      // The last blocking method; like the rest, it takes no deadline of its own and relies on the
      // stub's CallOptions.
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_MAKE_INVITE_LINK, getCallOptions(), request);
    }
  }

  /**
   * Future stub: each method returns a Guava ListenableFuture that completes with the response or
   * fails with the call's error.
   */
  public static final class SonicUserServiceFutureStub extends io.grpc.stub.AbstractStub<SonicUserServiceFutureStub> {
    private SonicUserServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private SonicUserServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps with* copies as future stubs so chained configuration keeps the future-based API.
     */
    @java.lang.Override
    protected SonicUserServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new SonicUserServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<RegistrationStatusResponse> getRegistrationStatus(
        RegistrationStatusRequest request) {
      // futureUnaryCall starts the call right away and returns a future tied to it, so the request
      // is sent before the caller attaches listeners.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_REGISTRATION_STATUS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<CheckUsernameResponse> checkUsername(
        CheckUsernameRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CHECK_USERNAME, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<User> createUser(
        RegisterUserRequest request) {
      // The future's value type is User, shared with updateUser, while the request type differs.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CREATE_USER, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<User> updateUser(
        UpdateUserRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_UPDATE_USER, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AddUserDeviceResponse> addUserDevice(
        AddUserDeviceRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_ADD_USER_DEVICE, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<RemoveUserDeviceResponse> removeUserDevice(
        RemoveUserDeviceRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_REMOVE_USER_DEVICE, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<UserInfoResponse> getPublicUserInfo(
        UserInfoRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_PUBLIC_USER_INFO, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Endpoint> createGroup(
        CreateGroupRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CREATE_GROUP, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Empty> addToGroup(
        AddToGroupRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_ADD_TO_GROUP, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Empty> leaveGroup(
        LeaveGroupRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_LEAVE_GROUP, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Empty> deleteAccount(
        Empty request) {
      // Completes with an Empty message on success; callers usually need only whether the future
      // succeeded.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_DELETE_ACCOUNT, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<SearchUsersResponse> searchUsers(
        SearchUsersRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_SEARCH_USERS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ContactActionResponse> contactAction(
        ContactActionRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_CONTACT_ACTION, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<GetContactsResponse> getContacts(
        GetContactsRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_CONTACTS, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<GetGroupInfoResponse> getGroupInfo(
        GetGroupInfoRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_GET_GROUP_INFO, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<InviteCodeInfo> makeInviteCode(
        Empty request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MAKE_INVITE_CODE, getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MakeInviteLinkResponse> makeInviteLink(
        Empty request) {
      // The last future method, built from the same descriptor as the callback and blocking
      // variants.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_MAKE_INVITE_LINK, getCallOptions()), request);
    }
  }

  /**
   * Server dispatch ids, numbered 0 to 16 in descriptor order. Each method's factory ids are 2×id
   * and 2×id+1. For example, METHODID_CREATE_USER is 2 and its descriptor uses NanoFactory ids 4
   * and 5.
   */
  private static final int METHODID_GET_REGISTRATION_STATUS = 0;
  private static final int METHODID_CHECK_USERNAME = 1;
  private static final int METHODID_CREATE_USER = 2;
  private static final int METHODID_UPDATE_USER = 3;
  private static final int METHODID_ADD_USER_DEVICE = 4;
  private static final int METHODID_REMOVE_USER_DEVICE = 5;
  private static final int METHODID_GET_PUBLIC_USER_INFO = 6;
  private static final int METHODID_CREATE_GROUP = 7;
  /**
   * Id 8, so this method's factory ids are 16 and 17, which build AddToGroupRequest and Empty.
   */
  private static final int METHODID_ADD_TO_GROUP = 8;
  private static final int METHODID_LEAVE_GROUP = 9;
  private static final int METHODID_DELETE_ACCOUNT = 10;
  private static final int METHODID_SEARCH_USERS = 11;
  private static final int METHODID_CONTACT_ACTION = 12;
  private static final int METHODID_GET_CONTACTS = 13;
  private static final int METHODID_GET_GROUP_INFO = 14;
  private static final int METHODID_MAKE_INVITE_CODE = 15;
  /**
   * The highest id. Any new method has to take the next number here, a matching case in
   * MethodHandlers.invoke, and an addMethod in bindService.
   */
  private static final int METHODID_MAKE_INVITE_LINK = 16;

  /**
   * Implements all four ServerCalls handler interfaces so that one class can back any call type;
   * here only the unary invoke is ever reached, because bindService wraps every method with
   * asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Every handler holds the same implementation instance that bindService was called on.
     */
    private final SonicUserServiceImplBase serviceImpl;
    /**
     * Chooses which case of the switch in invoke runs; set once at construction from a METHODID
     * constant.
     */
    private final int methodId;

    MethodHandlers(SonicUserServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // With methodId 2, for example, the request is cast to RegisterUserRequest and passed to
      // createUser together with the observer, now typed to User.
      switch (methodId) {
        case METHODID_GET_REGISTRATION_STATUS:
          serviceImpl.getRegistrationStatus((RegistrationStatusRequest) request,
              (io.grpc.stub.StreamObserver<RegistrationStatusResponse>) responseObserver);
          break;
        case METHODID_CHECK_USERNAME:
          serviceImpl.checkUsername((CheckUsernameRequest) request,
              (io.grpc.stub.StreamObserver<CheckUsernameResponse>) responseObserver);
          break;
        case METHODID_CREATE_USER:
          serviceImpl.createUser((RegisterUserRequest) request,
              (io.grpc.stub.StreamObserver<User>) responseObserver);
          break;
        case METHODID_UPDATE_USER:
          serviceImpl.updateUser((UpdateUserRequest) request,
              (io.grpc.stub.StreamObserver<User>) responseObserver);
          break;
        case METHODID_ADD_USER_DEVICE:
          serviceImpl.addUserDevice((AddUserDeviceRequest) request,
              (io.grpc.stub.StreamObserver<AddUserDeviceResponse>) responseObserver);
          break;
        case METHODID_REMOVE_USER_DEVICE:
          serviceImpl.removeUserDevice((RemoveUserDeviceRequest) request,
              (io.grpc.stub.StreamObserver<RemoveUserDeviceResponse>) responseObserver);
          break;
        case METHODID_GET_PUBLIC_USER_INFO:
          serviceImpl.getPublicUserInfo((UserInfoRequest) request,
              (io.grpc.stub.StreamObserver<UserInfoResponse>) responseObserver);
          break;
        case METHODID_CREATE_GROUP:
          serviceImpl.createGroup((CreateGroupRequest) request,
              (io.grpc.stub.StreamObserver<Endpoint>) responseObserver);
          break;
        case METHODID_ADD_TO_GROUP:
          serviceImpl.addToGroup((AddToGroupRequest) request,
              (io.grpc.stub.StreamObserver<Empty>) responseObserver);
          break;
        case METHODID_LEAVE_GROUP:
          serviceImpl.leaveGroup((LeaveGroupRequest) request,
              (io.grpc.stub.StreamObserver<Empty>) responseObserver);
          break;
        case METHODID_DELETE_ACCOUNT:
          // The request is cast to Empty; it is the instance NanoFactory id 20 built and the
          // marshaller filled in.
          serviceImpl.deleteAccount((Empty) request,
              (io.grpc.stub.StreamObserver<Empty>) responseObserver);
          break;
        case METHODID_SEARCH_USERS:
          serviceImpl.searchUsers((SearchUsersRequest) request,
              (io.grpc.stub.StreamObserver<SearchUsersResponse>) responseObserver);
          break;
        case METHODID_CONTACT_ACTION:
          serviceImpl.contactAction((ContactActionRequest) request,
              (io.grpc.stub.StreamObserver<ContactActionResponse>) responseObserver);
          break;
        case METHODID_GET_CONTACTS:
          serviceImpl.getContacts((GetContactsRequest) request,
              (io.grpc.stub.StreamObserver<GetContactsResponse>) responseObserver);
          break;
        case METHODID_GET_GROUP_INFO:
          serviceImpl.getGroupInfo((GetGroupInfoRequest) request,
              (io.grpc.stub.StreamObserver<GetGroupInfoResponse>) responseObserver);
          break;
        case METHODID_MAKE_INVITE_CODE:
          serviceImpl.makeInviteCode((Empty) request,
              (io.grpc.stub.StreamObserver<InviteCodeInfo>) responseObserver);
          break;
        case METHODID_MAKE_INVITE_LINK:
          serviceImpl.makeInviteLink((Empty) request,
              (io.grpc.stub.StreamObserver<MakeInviteLinkResponse>) responseObserver);
          break;
        default:
          // Reached only with an id outside 0 to 16, which bindService never passes.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No method in this service streams, so every id falls through to the error; bindService
      // never registers a handler that could call this.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies NanoUtils.marshaller with a new, empty message of the right class each time it parses
   * an incoming payload, so no message object is shared between calls.
   */
  private static final class NanoFactory<T extends MessageNano> implements MessageNanoFactory<T> {
    /**
     * Fixed per factory; the declarations above give each factory an id from 0 to 33, with even
     * ids for requests and odd ids for responses.
     */
    private final int id;

    NanoFactory(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @java.lang.Override
    public T newInstance() {
      // Starts as null, but every real id sets it, and any other id throws before the cast.
      Object o = null;
      // For id 13, for example, this builds a new UserInfoResponse for GetPublicUserInfo's
      // response marshaller.
      switch(this.id) {

        case 0:
          o = new RegistrationStatusRequest();
          break;

        case 1:
          o = new RegistrationStatusResponse();
          break;

        case 2:
          o = new CheckUsernameRequest();
          break;

        case 3:
          o = new CheckUsernameResponse();
          break;

        case 4:
          o = new RegisterUserRequest();
          break;

        case 5:
          // Id 5 is CreateUser's response.
          o = new User();
          break;

        case 6:
          o = new UpdateUserRequest();
          break;

        case 7:
          // Id 7 is UpdateUser's response; it builds the same class as id 5 through its own case.
          o = new User();
          break;

        case 8:
          o = new AddUserDeviceRequest();
          break;

        case 9:
          o = new AddUserDeviceResponse();
          break;

        case 10:
          o = new RemoveUserDeviceRequest();
          break;

        case 11:
          o = new RemoveUserDeviceResponse();
          break;

        case 12:
          o = new UserInfoRequest();
          break;

        case 13:
          o = new UserInfoResponse();
          break;

        case 14:
          o = new CreateGroupRequest();
          break;

        case 15:
          o = new Endpoint();
          break;

        case 16:
          o = new AddToGroupRequest();
          break;

        case 17:
          // Ids 17, 19, 20, 21, 30 and 32 all build Empty, one for each place an Empty message
          // appears in a descriptor.
          o = new Empty();
          break;

        case 18:
          o = new LeaveGroupRequest();
          break;

        case 19:
          o = new Empty();
          break;

        case 20:
          o = new Empty();
          break;

        case 21:
          o = new Empty();
          break;

        case 22:
          o = new SearchUsersRequest();
          break;

        case 23:
          o = new SearchUsersResponse();
          break;

        case 24:
          o = new ContactActionRequest();
          break;

        case 25:
          o = new ContactActionResponse();
          break;

        case 26:
          o = new GetContactsRequest();
          break;

        case 27:
          o = new GetContactsResponse();
          break;

        case 28:
          o = new GetGroupInfoRequest();
          break;

        case 29:
          o = new GetGroupInfoResponse();
          break;

        case 30:
          o = new Empty();
          break;

        case 31:
          o = new InviteCodeInfo();
          break;

        case 32:
          o = new Empty();
          break;

        case 33:
          o = new MakeInviteLinkResponse();
          break;

        default:
          // Only an id outside 0 to 33 gets here, and the declarations above never use one.
          throw new AssertionError();
      }

      // Because of erasure this cast is not checked at runtime. A wrong id would surface only
      // later, as a ClassCastException where the message is used as its expected type.
      return (T) o;
    }
  }

  /**
   * Volatile so that a thread which reads a non-null value here also sees the fully built
   * descriptor written by another thread.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the descriptor on first use with double-checked locking and then returns the same
   * instance every time. bindService relies on that.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once into a local so the fast path costs one volatile read and
    // returns the same value it tested.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Locking on the class object lets only one thread build the descriptor. The second check
      // inside the lock stops a thread that waited from building it again.
      synchronized (SonicUserServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Lists all seventeen descriptors under SERVICE_NAME; assigning to the local and to the
          // field together publishes the result and returns it.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(METHOD_GET_REGISTRATION_STATUS)
              .addMethod(METHOD_CHECK_USERNAME)
              .addMethod(METHOD_CREATE_USER)
              .addMethod(METHOD_UPDATE_USER)
              .addMethod(METHOD_ADD_USER_DEVICE)
              .addMethod(METHOD_REMOVE_USER_DEVICE)
              .addMethod(METHOD_GET_PUBLIC_USER_INFO)
              .addMethod(METHOD_CREATE_GROUP)
              .addMethod(METHOD_ADD_TO_GROUP)
              .addMethod(METHOD_LEAVE_GROUP)
              .addMethod(METHOD_DELETE_ACCOUNT)
              .addMethod(METHOD_SEARCH_USERS)
              .addMethod(METHOD_CONTACT_ACTION)
              .addMethod(METHOD_GET_CONTACTS)
              .addMethod(METHOD_GET_GROUP_INFO)
              .addMethod(METHOD_MAKE_INVITE_CODE)
              .addMethod(METHOD_MAKE_INVITE_LINK)
              .build();
        }
      }
    }
    // Holds either the value found without locking or the one built or found inside the lock, so
    // it is never null here.
    return result;
  }
}
