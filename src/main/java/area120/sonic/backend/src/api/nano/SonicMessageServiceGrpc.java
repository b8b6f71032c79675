/*
 * Describes a gRPC service with five methods over protobuf nano messages and provides both its
 * client and server sides. Each static MethodDescriptor joins a full method name, a call type
 * (unary, server streaming or client streaming) and request and response marshallers, which get
 * new messages from NanoFactory by numeric id. Clients use one of three stub kinds made by
 * newStub, newBlockingStub and newFutureStub, each sending calls over its channel with its call
 * options. On the server, a subclass of SonicMessageServiceImplBase overrides the methods it
 * serves, and bindService routes each descriptor to a MethodHandlers that calls back into that
 * subclass by method id.
 */
package area120.sonic.backend.src.api.nano;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.nano.Empty;
import com.google.protobuf.nano.MessageNano;

import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.nano.MessageNanoFactory;
import io.grpc.protobuf.nano.NanoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.util.Iterator;

public final class SonicMessageServiceGrpc {
    /**
     * The ARG_IN and ARG_OUT values are the NanoFactory ids for each method's request and response
     * types. The METHODID values are the ids MethodHandlers switches on. Both sets must agree with
     * the literals used in the descriptors and in bindService.
     */
    private static final int ARG_IN_METHOD_CREATE_MESSAGE = 0;
    private static final int ARG_IN_METHOD_ECHO = 8;
    private static final int ARG_IN_METHOD_GET_MESSAGE_CONTENT = 4;
    private static final int ARG_IN_METHOD_MARK_MESSAGE_HEARD = 6;
    private static final int ARG_IN_METHOD_UPDATE_MESSAGE_CONTENT = 2;
    private static final int ARG_OUT_METHOD_CREATE_MESSAGE = 1;
    private static final int ARG_OUT_METHOD_ECHO = 9;
    private static final int ARG_OUT_METHOD_GET_MESSAGE_CONTENT = 5;
    private static final int ARG_OUT_METHOD_MARK_MESSAGE_HEARD = 7;
    private static final int ARG_OUT_METHOD_UPDATE_MESSAGE_CONTENT = 3;
    private static final int METHODID_CREATE_MESSAGE = 0;
    private static final int METHODID_ECHO = 3;
    private static final int METHODID_GET_MESSAGE_CONTENT = 1;
    private static final int METHODID_MARK_MESSAGE_HEARD = 2;
    private static final int METHODID_UPDATE_MESSAGE_CONTENT = 4;
    /**
     * Echo takes and returns EchoMessage: factory ids 8 and 9 both create a new EchoMessage.
     */
    public static final MethodDescriptor<EchoMessage, EchoMessage> METHOD_ECHO = MethodDescriptor.create(MethodDescriptor.MethodType.UNARY, MethodDescriptor.generateFullMethodName("area120.sonic.backend.src.api.SonicMessageService", "Echo"), NanoUtils.marshaller(new NanoFactory<>(8)), NanoUtils.marshaller(new NanoFactory<>(9)));
    public static final MethodDescriptor<CreateMessageRequest, Message> METHOD_CREATE_MESSAGE = MethodDescriptor.create(MethodDescriptor.MethodType.UNARY, MethodDescriptor.generateFullMethodName("area120.sonic.backend.src.api.SonicMessageService", "CreateMessage"), NanoUtils.marshaller(new NanoFactory<>(0)), NanoUtils.marshaller(new NanoFactory<>(1)));
    /**
     * Server streaming: one MessageId goes in and a stream of MessageContentChunk comes out.
     */
    public static final MethodDescriptor<MessageId, MessageContentChunk> METHOD_GET_MESSAGE_CONTENT = MethodDescriptor.create(MethodDescriptor.MethodType.SERVER_STREAMING, MethodDescriptor.generateFullMethodName("area120.sonic.backend.src.api.SonicMessageService", "GetMessageContent"), NanoUtils.marshaller(new NanoFactory<>(4)), NanoUtils.marshaller(new NanoFactory<>(5)));
    /**
     * Replies with protobuf's Empty, so the caller learns only whether the call succeeded.
     */
    public static final MethodDescriptor<MessageId, Empty> METHOD_MARK_MESSAGE_HEARD = MethodDescriptor.create(MethodDescriptor.MethodType.UNARY, MethodDescriptor.generateFullMethodName("area120.sonic.backend.src.api.SonicMessageService", "MarkMessageHeard"), NanoUtils.marshaller(new NanoFactory<>(6)), NanoUtils.marshaller(new NanoFactory<>(7)));
    public static final String SERVICE_NAME = "area120.sonic.backend.src.api.SonicMessageService";
    /**
     * Built on first use by getServiceDescriptor and published through this volatile field.
     */
    private static volatile ServiceDescriptor serviceDescriptor;
    /**
     * Client streaming: the caller sends a sequence of chunks and receives a single Empty reply.
     */
    public static final MethodDescriptor<MessageContentChunk, Empty> METHOD_UPDATE_MESSAGE_CONTENT = MethodDescriptor.create(MethodDescriptor.MethodType.CLIENT_STREAMING, MethodDescriptor.generateFullMethodName("area120.sonic.backend.src.api.SonicMessageService", "UpdateMessageContent"), NanoUtils.marshaller(new NanoFactory<>(2)), NanoUtils.marshaller(new NanoFactory<>(3)));

    /**
     * Blocking client: each call waits on the calling thread. It offers the unary methods and
     * server-streaming getMessageContent, but not client-streaming updateMessageContent.
     */
    public static final class SonicMessageServiceBlockingStub extends AbstractStub<SonicMessageServiceBlockingStub> {
        private SonicMessageServiceBlockingStub(Channel channel) {
            super(channel);
        }

        private SonicMessageServiceBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls this to make a copy with changed call options, such as a deadline, so
         * each copy keeps this stub type.
         */
        protected SonicMessageServiceBlockingStub build(Channel channel, CallOptions callOptions) {
            return new SonicMessageServiceBlockingStub(channel, callOptions);
        }

        public Message createMessage(CreateMessageRequest request) {
            return ClientCalls.blockingUnaryCall(getChannel(), SonicMessageServiceGrpc.METHOD_CREATE_MESSAGE, getCallOptions(), request);
        }

        /**
         * Returns an iterator whose next call blocks until the following chunk arrives or the
         * stream ends.
         */
        public Iterator<MessageContentChunk> getMessageContent(MessageId request) {
            return ClientCalls.blockingServerStreamingCall(getChannel(), SonicMessageServiceGrpc.METHOD_GET_MESSAGE_CONTENT, getCallOptions(), request);
        }

        public Empty markMessageHeard(MessageId request) {
            return ClientCalls.blockingUnaryCall(getChannel(), SonicMessageServiceGrpc.METHOD_MARK_MESSAGE_HEARD, getCallOptions(), request);
        }

        public EchoMessage echo(EchoMessage request) {
            return ClientCalls.blockingUnaryCall(getChannel(), SonicMessageServiceGrpc.METHOD_ECHO, getCallOptions(), request);
        }
    }

    /**
     * Each method here answers with an UNIMPLEMENTED status until a subclass overrides it, so a
     * server may implement only some of the methods.
     */
    public static abstract class SonicMessageServiceImplBase implements BindableService {
        public void createMessage(CreateMessageRequest request, StreamObserver<Message> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(SonicMessageServiceGrpc.METHOD_CREATE_MESSAGE, responseObserver);
        }

        /**
         * Returns the observer that will receive the client's chunks; the default observer reports
         * UNIMPLEMENTED through responseObserver.
         */
        public StreamObserver<MessageContentChunk> updateMessageContent(StreamObserver<Empty> responseObserver) {
            return ServerCalls.asyncUnimplementedStreamingCall(SonicMessageServiceGrpc.METHOD_UPDATE_MESSAGE_CONTENT, responseObserver);
        }

        public void getMessageContent(MessageId request, StreamObserver<MessageContentChunk> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(SonicMessageServiceGrpc.METHOD_GET_MESSAGE_CONTENT, responseObserver);
        }

        public void markMessageHeard(MessageId request, StreamObserver<Empty> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(SonicMessageServiceGrpc.METHOD_MARK_MESSAGE_HEARD, responseObserver);
        }

        public void echo(EchoMessage request, StreamObserver<EchoMessage> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(SonicMessageServiceGrpc.METHOD_ECHO, responseObserver);
        }

        /**
         * Final, so subclasses cannot change the routing. Each descriptor is paired with the
         * ServerCalls adapter for its call type and with a MethodHandlers that carries its id; the
         * literals 0, 1 and 3 are the METHODID values for createMessage, getMessageContent and
         * echo. Giving a descriptor the wrong id would make MethodHandlers call the wrong method
         * or throw AssertionError.
         */
        public final ServerServiceDefinition bindService() {
            return ServerServiceDefinition.builder(SonicMessageServiceGrpc.getServiceDescriptor()).addMethod(SonicMessageServiceGrpc.METHOD_CREATE_MESSAGE, ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 0))).addMethod(SonicMessageServiceGrpc.METHOD_UPDATE_MESSAGE_CONTENT, ServerCalls.asyncClientStreamingCall(new MethodHandlers<>(this, SonicMessageServiceGrpc.METHODID_UPDATE_MESSAGE_CONTENT))).addMethod(SonicMessageServiceGrpc.METHOD_GET_MESSAGE_CONTENT, ServerCalls.asyncServerStreamingCall(new MethodHandlers<>(this, 1))).addMethod(SonicMessageServiceGrpc.METHOD_MARK_MESSAGE_HEARD, ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, SonicMessageServiceGrpc.METHODID_MARK_MESSAGE_HEARD))).addMethod(SonicMessageServiceGrpc.METHOD_ECHO, ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 3))).build();
        }
    }

    /**
     * Future client: it offers only the three unary methods, and each returns a ListenableFuture
     * that completes with the single reply or fails with the call's error.
     */
    public static final class SonicMessageServiceFutureStub extends AbstractStub<SonicMessageServiceFutureStub> {
        private SonicMessageServiceFutureStub(Channel channel) {
            super(channel);
        }

        private SonicMessageServiceFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        protected SonicMessageServiceFutureStub build(Channel channel, CallOptions callOptions) {
            return new SonicMessageServiceFutureStub(channel, callOptions);
        }

        public ListenableFuture<Message> createMessage(CreateMessageRequest request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(SonicMessageServiceGrpc.METHOD_CREATE_MESSAGE, getCallOptions()), request);
        }

        public ListenableFuture<Empty> markMessageHeard(MessageId request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(SonicMessageServiceGrpc.METHOD_MARK_MESSAGE_HEARD, getCallOptions()), request);
        }

        public ListenableFuture<EchoMessage> echo(EchoMessage request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(SonicMessageServiceGrpc.METHOD_ECHO, getCallOptions()), request);
        }
    }

    /**
     * One class serves every call type. The server adapters call the two-argument invoke for unary
     * and server-streaming methods, and the one-argument invoke for the client-streaming method.
     */
    private static final class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp>, ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final int methodId;
        private final SonicMessageServiceImplBase serviceImpl;

        MethodHandlers(SonicMessageServiceImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        /**
         * Ids 0 to 3 are the methods that take a single request. The unchecked casts hold only
         * because bindService pairs each id with the descriptor whose marshaller produced that
         * request type.
         */
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            switch (this.methodId) {
                case 0:
                    this.serviceImpl.createMessage((CreateMessageRequest) request, (StreamObserver) responseObserver);
                    return;
                case 1:
                    this.serviceImpl.getMessageContent((MessageId) request, (StreamObserver) responseObserver);
                    return;
                case 2:
                    this.serviceImpl.markMessageHeard((MessageId) request, (StreamObserver) responseObserver);
                    return;
                case 3:
                    this.serviceImpl.echo((EchoMessage) request, (StreamObserver) responseObserver);
                    return;
                default:
                    // Reached only if bindService passes an id that has no case here.
                    throw new AssertionError();
            }
        }

        /**
         * Only id 4, updateMessageContent, takes a stream of requests. The service's chunk
         * observer is handed back to gRPC, which feeds it each incoming message.
         */
        public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
            switch (this.methodId) {
                case SonicMessageServiceGrpc.METHODID_UPDATE_MESSAGE_CONTENT /*4*/:
                    return (StreamObserver<Req>) this.serviceImpl.updateMessageContent((StreamObserver<Empty>) responseObserver);
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Creates message instances for the marshallers, and the id picks the type. Per the ARG_IN and
     * ARG_OUT constants, even ids are request types and odd ids are response types.
     */
    private static final class NanoFactory<T extends MessageNano> implements MessageNanoFactory<T> {
        private final int id;

        NanoFactory(int id) {
            this.id = id;
        }

        /**
         * Returns a new, empty message on each call. Ids 2 and 5 both give MessageContentChunk,
         * because chunks are the request of one method and the response of another.
         */
        public T newInstance() {
            switch (this.id) {
                case 0:
                    return (T) new CreateMessageRequest();
                case 1:
                    return (T) new Message();
                case 2:
                    return (T) new MessageContentChunk();
                case 3:
                    return (T) new Empty();
                case 4:
                    return (T) new MessageId();
                case 5:
                    return (T) new MessageContentChunk();
                case SonicMessageServiceGrpc.ARG_IN_METHOD_MARK_MESSAGE_HEARD /*6*/:
                    return (T) new MessageId();
                case 7:
                    return (T) new Empty();
                case 8:
                    return (T) new EchoMessage();
                case SonicMessageServiceGrpc.ARG_OUT_METHOD_ECHO /*9*/:
                    return (T) new EchoMessage();
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Asynchronous client: each call returns at once and results arrive on the given
     * StreamObserver. It is the only stub that offers client-streaming updateMessageContent.
     */
    public static final class SonicMessageServiceStub extends AbstractStub<SonicMessageServiceStub> {
        private SonicMessageServiceStub(Channel channel) {
            super(channel);
        }

        private SonicMessageServiceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        protected SonicMessageServiceStub build(Channel channel, CallOptions callOptions) {
            return new SonicMessageServiceStub(channel, callOptions);
        }

        public void createMessage(CreateMessageRequest request, StreamObserver<Message> responseObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(SonicMessageServiceGrpc.METHOD_CREATE_MESSAGE, getCallOptions()), request, responseObserver);
        }

        /**
         * The caller writes chunks to the returned observer, and calling its onCompleted ends the
         * upload; the Empty reply then reaches responseObserver.
         */
        public StreamObserver<MessageContentChunk> updateMessageContent(StreamObserver<Empty> responseObserver) {
            return ClientCalls.asyncClientStreamingCall(getChannel().newCall(SonicMessageServiceGrpc.METHOD_UPDATE_MESSAGE_CONTENT, getCallOptions()), responseObserver);
        }

        public void getMessageContent(MessageId request, StreamObserver<MessageContentChunk> responseObserver) {
            ClientCalls.asyncServerStreamingCall(getChannel().newCall(SonicMessageServiceGrpc.METHOD_GET_MESSAGE_CONTENT, getCallOptions()), request, responseObserver);
        }

        public void markMessageHeard(MessageId request, StreamObserver<Empty> responseObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(SonicMessageServiceGrpc.METHOD_MARK_MESSAGE_HEARD, getCallOptions()), request, responseObserver);
        }

        public void echo(EchoMessage request, StreamObserver<EchoMessage> responseObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(SonicMessageServiceGrpc.METHOD_ECHO, getCallOptions()), request, responseObserver);
        }
    }

    /**
     * The class holds only static members and is never instantiated.
     */
    private SonicMessageServiceGrpc() {
    }

    public static SonicMessageServiceStub newStub(Channel channel) {
        return new SonicMessageServiceStub(channel);
    }

    public static SonicMessageServiceBlockingStub newBlockingStub(Channel channel) {
        return new SonicMessageServiceBlockingStub(channel);
    }

    public static SonicMessageServiceFutureStub newFutureStub(Channel channel) {
        return new SonicMessageServiceFutureStub(channel);
    }

    /**
     * Double-checked locking: an unlocked read of the volatile field is the fast path, and a
     * second read under the class lock ensures only one descriptor is built and published even
     * when threads race.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (SonicMessageServiceGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // Lists all five methods; bindService builds its server definition from this
                    // descriptor and registers the same five.
                    result = ServiceDescriptor.newBuilder(SERVICE_NAME).addMethod(METHOD_CREATE_MESSAGE).addMethod(METHOD_UPDATE_MESSAGE_CONTENT).addMethod(METHOD_GET_MESSAGE_CONTENT).addMethod(METHOD_MARK_MESSAGE_HEARD).addMethod(METHOD_ECHO).build();
                    serviceDescriptor = result;
                }
            }
        }
        return result;
    }
}
