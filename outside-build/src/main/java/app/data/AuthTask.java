/*
 * Wraps a single authentication call as a typed payload and runs it later. Each constructor picks
 * an operation code, stores it in type, passes a number to the AuthOperation superclass, checks
 * its arguments and wraps them in a payload object. execute switches on type to build the matching
 * request and send it through the AuthApi in the RequestContext, with a TaskCallback bound to
 * apiClient. It also installs an OperationCompletion on the caller's TaskCompletionSource. Once
 * the superclass has filled the response fields, complete switches on type again to build a user,
 * hand tokens to callback and deliver the result. getOperationName maps each code to its operation
 * name.
 */
package app.data;

import android.text.TextUtils;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneMultiFactorAssertion;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.internal.zzag;
import com.google.firebase.auth.internal.zzaj;
import com.google.firebase.auth.internal.zzay;
import com.google.firebase.auth.internal.zzg;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;

import java.util.List;
import java.util.Objects;

public final class AuthTask extends AuthOperation {
   /**
    * Its runtime class depends on type; execute and complete cast it back to the class that the
    * matching constructor stored.
    */
   public final Object payload;
   /**
    * Operation code, from 0 to 15, that selects the branch in execute, complete and
    * getOperationName.
    */
   public final int type;
   /**
    * Code 7 links a credential to the current user; the payload built by zzh.zza is read back as
    * CredentialData in execute.
    */
   public AuthTask(AuthCredential credential) {
      super(2);
      this.type = 7;
      this.payload = zzh.zza(credential, (String)null);
   }

   /**
    * Code 5 finishes a second-factor sign-in; the pending credential must be non-empty, but the
    * phone credential's SMS code and session info are checked only in execute.
    */
   public AuthTask(PhoneMultiFactorAssertion assertion, String pendingCredential) {
      super(2);
      this.type = 5;
      Objects.requireNonNull(assertion, "null reference");
      Preconditions.checkNotEmpty(pendingCredential);
      this.payload = new PhoneMfaSignIn(assertion.zza(), pendingCredential);
   }

   /**
    * Code 4 finishes a second-factor enrollment; displayName is not checked and may be null.
    */
   public AuthTask(PhoneMultiFactorAssertion assertion, String idToken, String displayName) {
      super(2);
      this.type = 4;
      Objects.requireNonNull(assertion, "null reference");
      Preconditions.checkNotEmpty(idToken);
      this.payload = new PhoneCredentialParcel(assertion.zza(), idToken, displayName);
   }

   /**
    * Code 14; the id token is taken from user only in execute, so user must be set before then.
    */
   public AuthTask(UserProfileChangeRequest request) {
      super(2);
      this.type = 14;
      Preconditions.checkNotNull(request, "request cannot be null");
      this.payload = request;
   }

   /**
    * Code 12 starts a phone enrollment; the id token comes from session.zzc() and must be
    * non-empty, while tenantId and both tokens may be null.
    */
   public AuthTask(zzag session, String phoneNumber, String tenantId, long timeoutMillis, boolean requireSmsValidation, boolean forceResend, String recaptchaToken, String playIntegrityToken, boolean useEnterprise) {
      super(8);
      this.type = 12;
      Objects.requireNonNull(session, "null reference");
      Preconditions.checkNotEmpty(phoneNumber);
      String idToken = session.zzc();
      Preconditions.checkNotEmpty(idToken);
      this.payload = new SessionInfo(idToken, phoneNumber, tenantId, timeoutMillis, requireSmsValidation, forceResend, recaptchaToken, playIntegrityToken, useEnterprise);
   }

   /**
    * The code decides the payload: 9 gives super(9) with FirebaseUiVersion, 10 gives super(2) with
    * AnonymousSignIn, where value is a tenant id that may be null, and any other code, such as 6,
    * gives super(1) with a non-empty RefreshTokenCredential. execute reads RefreshTokenCredential
    * only under code 6.
    */
   public AuthTask(String value, int type) {
      super(type == 9 ? 9 : (type == 10 ? 2 : 1));
      this.type = type;
      if(type == 9) {
         this.payload = new FirebaseUiVersion(value);
      } else if(type == 10) {
         this.payload = new AnonymousSignIn(value);
      } else {
         Preconditions.checkNotEmpty(value, "refresh token cannot be null");
         this.payload = new RefreshTokenCredential(value);
      }

   }

   /**
    * Code 8 sends an email verification; settings may be null, and execute then leaves the
    * request's settings unset.
    */
   public AuthTask(String token, ActionCodeSettings settings) {
      super(6);
      this.type = 8;
      Preconditions.checkNotEmpty(token, "token cannot be null or empty");
      this.payload = new EmailLinkCredential(token, settings);
   }

   /**
    * Example: code 3 gives super(3) and EmailCredential, 11 gives super(2) and
    * CustomTokenCredential, and 13 gives super(2) and FederatedCredential with a non-null second
    * value. Any other code, such as 0, gives super(7) and an ActionCodeCredential whose first
    * value is the required code.
    */
   public AuthTask(String first, String second, int type) {
      super(type == 3 ? 3 : (type == 11 || type == 13 ? 2 : 7));
      this.type = type;
      if(type == 3) {
         Preconditions.checkNotEmpty(first, "email cannot be null or empty");
         this.payload = new EmailCredential(first, second);
      } else if(type == 11) {
         Preconditions.checkNotEmpty(first, "token cannot be null or empty");
         this.payload = new CustomTokenCredential(first, second);
      } else if(type == 13) {
         Preconditions.checkNotEmpty(first);
         Objects.requireNonNull(second, "null reference");
         this.payload = new FederatedCredential(first, second);
      } else {
         Preconditions.checkNotEmpty(first, "code cannot be null or empty");
         this.payload = new ActionCodeCredential(first, second);
      }

   }

   /**
    * Code 15 reaches the default branches; settings is not checked here, but execute throws if it
    * is null.
    */
   public AuthTask(String idToken, String newEmail, ActionCodeSettings settings) {
      super(6);
      this.type = 15;
      Preconditions.checkNotEmpty(idToken);
      Preconditions.checkNotEmpty(newEmail);
      this.payload = new ProfileUpdate(idToken, newEmail, settings);
   }

   /**
    * Code 2 builds an EmailPasswordCredential with super(2). Any other code, such as 1, builds a
    * PasswordResetCredential with super(4), and both of its strings must be non-empty.
    */
   public AuthTask(String first, String second, String tenantId, int type) {
      super(type == 2 ? 2 : 4);
      this.type = type;
      if(type != 2) {
         Preconditions.checkNotEmpty(first, "code cannot be null or empty");
         Preconditions.checkNotEmpty(second, "new password cannot be null or empty");
         this.payload = new PasswordResetCredential(first, second, tenantId);
      } else {
         Preconditions.checkNotEmpty(first, "email cannot be null or empty");
         Preconditions.checkNotEmpty(second, "password cannot be null or empty");
         this.payload = new EmailPasswordCredential(first, second, tenantId);
      }

   }

   /**
    * Every branch first replaces completion so the eventual result reaches source, then re-checks
    * the payload, because a mismatched payload fails fast here. It then builds the request and
    * sends it, either directly on api.service or through api.withAccount or api.sendOobCode.
    */
   @Override
   public final void execute(TaskCompletionSource source, RequestContext context) {
      switch(this.type) {
      case 0: {
         this.completion = new OperationCompletion(this, source);
         // Holds the code from the type-0 constructor path; the request object carries the code as
         // oobCode along with the tenant id.
         ActionCodeCredential credential = (ActionCodeCredential)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(credential, "null reference");
         Preconditions.checkNotEmpty(credential.code);
         Objects.requireNonNull(client, "null reference");
         AuthApi api = context.api;
         String code = credential.code;
         String tenantId = credential.tenantId;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         Preconditions.checkNotEmpty(code);
         EmailSignUpRequest request = new EmailSignUpRequest();
         Preconditions.checkNotEmpty(code);
         request.oobCode = code;
         request.tenantId = tenantId;
         ((AuthService)api.service).applyActionCode(request, new CompleteHandler(callback, 9));
         break;
      }
      case 1: {
         this.completion = new OperationCompletion(this, source);
         PasswordResetCredential credential = (PasswordResetCredential)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(credential, "null reference");
         Preconditions.checkNotEmpty(credential.code);
         Preconditions.checkNotEmpty(credential.newPassword);
         Objects.requireNonNull(client, "null reference");
         AuthApi api = context.api;
         String code = credential.code;
         String newPassword = credential.newPassword;
         String tenantId = credential.tenantId;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         Preconditions.checkNotEmpty(code);
         Preconditions.checkNotEmpty(newPassword);
         // The trailing 0 here and the 1 in the sign-up branch select different AuthRequest
         // layouts for the same three strings.
         AuthRequest request = new AuthRequest(code, newPassword, tenantId, 0);
         ((AuthService)api.service).resetPassword(request, new CompleteHandler(callback, 4));
         break;
      }
      case 2: {
         this.completion = new OperationCompletion(this, source);
         EmailPasswordCredential credential = (EmailPasswordCredential)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(credential, "null reference");
         Preconditions.checkNotEmpty(credential.email);
         Preconditions.checkNotEmpty(credential.password);
         Objects.requireNonNull(client, "null reference");
         AuthApi api = context.api;
         String email = credential.email;
         String password = credential.password;
         String tenantId = credential.tenantId;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         Preconditions.checkNotEmpty(email);
         Preconditions.checkNotEmpty(password);
         // Sign-up responses go to a ForwardHandler that also holds api, unlike the
         // CompleteHandler used for the two branches above.
         AuthRequest request = new AuthRequest(email, password, tenantId, 1);
         ((AuthService)api.service).signUp(request, new ForwardHandler(api, callback, 0));
         break;
      }
      case 3: {
         this.completion = new OperationCompletion(this, source);
         EmailCredential credential = (EmailCredential)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(credential, "null reference");
         Preconditions.checkNotEmpty(credential.email);
         AuthApi api = context.api;
         String email = credential.email;
         String tenantId = credential.tenantId;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         Preconditions.checkNotEmpty(email);
         // Only the email and tenant id are sent; the response's sign-in methods are read in
         // complete under code 3.
         AuthRequest request = new AuthRequest(email, tenantId);
         ((AuthService)api.service).createAuthUri(request, new CompleteHandler(callback, 0));
         break;
      }
      case 4: {
         this.completion = new OperationCompletion(this, source);
         PhoneCredentialParcel enrollment = (PhoneCredentialParcel)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(enrollment, "null reference");
         Objects.requireNonNull(client, "null reference");
         AuthApi api = context.api;
         String idToken = enrollment.idToken;
         // Session info and SMS code both come from the phone credential and must be present and
         // non-empty before any request is built.
         String sessionInfo = enrollment.phoneCredential.zzg();
         Objects.requireNonNull(sessionInfo, "null reference");
         String smsCode = enrollment.phoneCredential.getSmsCode();
         Objects.requireNonNull(smsCode, "null reference");
         String displayName = enrollment.displayName;
         Preconditions.checkNotEmpty(smsCode);
         Preconditions.checkNotEmpty(sessionInfo);
         PhoneSignInRequest request = new PhoneSignInRequest(idToken, sessionInfo, smsCode, displayName);
         String accountToken = enrollment.idToken;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         // The request is not sent directly; it is passed with the enrolling user's id token to
         // withAccount, which calls ResultCallback.
         api.withAccount(accountToken, new ResultCallback(api, request, callback));
         break;
      }
      case 5: {
         this.completion = new OperationCompletion(this, source);
         PhoneMfaSignIn signIn = (PhoneMfaSignIn)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(signIn, "null reference");
         Objects.requireNonNull(client, "null reference");
         AuthApi api = context.api;
         String pendingCredential = signIn.pendingCredential;
         String sessionInfo = signIn.phoneCredential.zzg();
         Objects.requireNonNull(sessionInfo, "null reference");
         String smsCode = signIn.phoneCredential.getSmsCode();
         Objects.requireNonNull(smsCode, "null reference");
         Preconditions.checkNotEmpty(smsCode);
         Preconditions.checkNotEmpty(sessionInfo);
         // The pending credential from the first factor travels with the verified phone code.
         PhoneMfaRequest request = new PhoneMfaRequest(pendingCredential, sessionInfo, smsCode);
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         ((AuthService)api.service).finalizeMfaSignIn(request, new ForwardHandler(api, callback, 6));
         break;
      }
      case 6: {
         this.completion = new OperationCompletion(this, source);
         RefreshTokenCredential credential = (RefreshTokenCredential)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(credential, "null reference");
         Objects.requireNonNull(client, "null reference");
         Preconditions.checkNotEmpty(credential.refreshToken);
         AuthApi api = context.api;
         String refreshToken = credential.refreshToken;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         Preconditions.checkNotEmpty(refreshToken);
         // The refresh token is the only input; complete re-attaches it if the response omits one.
         TokenRequest request = new TokenRequest(refreshToken);
         ((AuthService)api.service).exchangeRefreshToken(request, new CompleteHandler(callback, 3));
         break;
      }
      case 7: {
         this.completion = new OperationCompletion(this, source);
         // The id token comes from this.user.zzf(), so a null user throws NullPointerException
         // here before any request is sent.
         FederatedLinkRequest link = new FederatedLinkRequest(this.user.zzf(), (CredentialData)this.payload);
         ApiClient client = this.apiClient;
         Preconditions.checkNotEmpty(link.idToken);
         Objects.requireNonNull(link.credential, "null reference");
         Objects.requireNonNull(client, "null reference");
         AuthApi api = context.api;
         String idToken = link.idToken;
         CredentialData credential = link.credential;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         Preconditions.checkNotEmpty(idToken);
         Objects.requireNonNull(credential, "null reference");
         api.withAccount(idToken, new ResultCallback(api, credential, callback));
         break;
      }
      case 8: {
         this.completion = new OperationCompletion(this, source);
         EmailLinkCredential credential = (EmailLinkCredential)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(credential, "null reference");
         Preconditions.checkNotEmpty(credential.idToken);
         Objects.requireNonNull(client, "null reference");
         AuthApi api = context.api;
         String idToken = credential.idToken;
         ActionCodeSettings settings = credential.actionCodeSettings;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         Preconditions.checkNotEmpty(idToken);
         // The id token is always set; action code settings are added only when the caller
         // supplied them.
         AccountRequest request = new AccountRequest(4);
         Preconditions.checkNotEmpty(idToken);
         request.idToken = idToken;
         if(settings != null) {
            request.actionCodeSettings = settings;
         }

         api.sendOobCode(request, callback);
         break;
      }
      case 9: {
         this.completion = new OperationCompletion(this, source);
         FirebaseUiVersion uiVersion = (FirebaseUiVersion)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(uiVersion, "null reference");
         Objects.requireNonNull(client, "null reference");
         AuthApi api = context.api;
         String version = uiVersion.version;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         ((AuthService)api.service).setFirebaseUiVersion(version, new SimpleHandler(callback));
         break;
      }
      case 10: {
         this.completion = new OperationCompletion(this, source);
         // tenantId may be null, so signInAnonymously sends a request with no credentials at all.
         AnonymousSignIn signIn = (AnonymousSignIn)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(signIn, "null reference");
         Objects.requireNonNull(client, "null reference");
         AuthApi api = context.api;
         String tenantId = signIn.tenantId;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         AuthRequest request = new AuthRequest(tenantId);
         ((AuthService)api.service).signUp(request, new ForwardHandler(api, callback, 10));
         break;
      }
      case 11: {
         this.completion = new OperationCompletion(this, source);
         CustomTokenCredential credential = (CustomTokenCredential)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(credential, "null reference");
         Preconditions.checkNotEmpty(credential.token);
         Objects.requireNonNull(client, "null reference");
         // The custom token must be non-empty; the tenant id is passed through as given.
         TokenRequest request = new TokenRequest(credential.token, credential.tenantId, 0);
         AuthApi api = context.api;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         ((AuthService)api.service).verifyCustomToken(request, new ForwardHandler(api, callback, 5));
         break;
      }
      case 12: {
         this.completion = new OperationCompletion(this, source);
         SessionInfo enrollment = (SessionInfo)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(enrollment, "null reference");
         Objects.requireNonNull(client, "null reference");
         // The phone number is the key for sessions, so concurrent enrollments for the same number
         // share one entry.
         String phoneNumber = enrollment.phoneNumber;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         // A verification for this number is already running: join it unless a resend is forced
         if(context.sessions.contains(phoneNumber)) {
            // Example: a second request for the same number without forceResend only adds its
            // callback as a listener and sends nothing. With forceResend, the old entry is removed
            // and a new request goes out.
            if(!enrollment.forceResend) {
               context.sessions.addListener(callback, phoneNumber);
               break;
            }

            context.sessions.remove(phoneNumber);
         }

         long timeoutMillis = enrollment.timeoutMillis;
         boolean requireSmsValidation = enrollment.requireSmsValidation;
         String idToken = enrollment.idToken;
         String number = enrollment.phoneNumber;
         String tenantId = enrollment.tenantId;
         String recaptchaToken = enrollment.recaptchaToken;
         String playIntegrityToken = enrollment.playIntegrityToken;
         Preconditions.checkNotEmpty(number);
         SessionRequest request = new SessionRequest(idToken, number, tenantId, recaptchaToken, playIntegrityToken);
         // Auto-retrieval data with the app hash from sessions is attached only when
         // shouldAutoRetrieve accepts the timeout and the SMS validation flag.
         if(RequestContext.shouldAutoRetrieve(timeoutMillis, requireSmsValidation)) {
            request.autoRetrievalInfo = new TokenMetadata(context.sessions.getAppHash(), 1);
         }

         // The session entry for the number is started with callback before the request is sent,
         // and the response goes to a SessionCallback that holds sessions and the number instead
         // of going straight to callback.
         context.sessions.start(phoneNumber, callback, timeoutMillis, requireSmsValidation);
         AuthApi api = context.api;
         UserSession sessions = context.sessions;
         SessionCallback sessionCallback = new SessionCallback(sessions, callback, phoneNumber);
         ((AuthService)api.service).startMfaEnrollment(request, new CompleteHandler(sessionCallback, 6));
         break;
      }
      case 13: {
         this.completion = new OperationCompletion(this, source);
         FederatedCredential credential = (FederatedCredential)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(credential, "null reference");
         Objects.requireNonNull(client, "null reference");
         AuthApi api = context.api;
         String idToken = credential.idToken;
         String enrollmentId = credential.enrollmentId;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         Preconditions.checkNotEmpty(idToken);
         Preconditions.checkNotEmpty(enrollmentId);
         // Both the id token and the enrollment id must be non-empty; the unenroll call runs
         // through withAccount with a DelegateHandler.
         api.withAccount(idToken, new DelegateHandler(api, enrollmentId, callback, 1));
         break;
      }
      case 14: {
         this.completion = new OperationCompletion(this, source);
         // As with code 7, the id token comes from user, which must not be null.
         ProfileUpdateRequest update = new ProfileUpdateRequest((UserProfileChangeRequest)this.payload, this.user.zzf());
         ApiClient client = this.apiClient;
         Preconditions.checkNotEmpty(update.idToken);
         Objects.requireNonNull(update.request, "null reference");
         Objects.requireNonNull(client, "null reference");
         AuthApi api = context.api;
         String idToken = update.idToken;
         UserProfileChangeRequest request = update.request;
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         Preconditions.checkNotEmpty(idToken);
         Objects.requireNonNull(request, "null reference");
         api.withAccount(idToken, new ResultCallback(api, request, callback));
         break;
      }
      default: {
         this.completion = new OperationCompletion(this, source);
         // Code 15, and any code above 14, lands here; unlike code 8, settings are required, and
         // the new email and id token go into one AccountRequest.
         ProfileUpdate update = (ProfileUpdate)this.payload;
         ApiClient client = this.apiClient;
         Objects.requireNonNull(update, "null reference");
         ActionCodeSettings settings = update.actionCodeSettings;
         String idToken = update.idToken;
         String newEmail = update.newEmail;
         Preconditions.checkNotEmpty(idToken);
         Preconditions.checkNotEmpty(newEmail);
         Objects.requireNonNull(settings, "null reference");
         AccountRequest request = new AccountRequest(settings, newEmail, idToken);
         TaskCallback callback = new TaskCallback(client, RequestContext.logger);
         context.api.sendOobCode(request, callback);
      }
      }

   }

   /**
    * Runs after the response fields (accountInfo, tokenResponse, authUriResponse) are filled.
    * Codes 2, 7, 10 and 11 build a user from accountInfo, pass the tokens and that user to
    * callback, and deliver a zzr wrapping it. Codes 0, 1, 8, 9, 15 and higher only call
    * succeed(null).
    */
   @Override
   public final void complete() {
      zzx firebaseUser;
      zzr result;
      switch(this.type) {
      case 2:
         firebaseUser = UserFactory.createUser(this.app, this.accountInfo);
         ((zzg)this.callback).zza(this.tokenResponse, firebaseUser);
         result = new zzr(firebaseUser);
         // resultSent is set before each direct delivery, on both the success and the failure
         // path.
         this.resultSent = true;
         this.completion.deliver(result, null);
         return;
      case 3:
         List methods = this.authUriResponse.signInMethods;
         // A response with no sign-in methods yields an empty list instead of null, so zzaj always
         // receives a list.
         if(methods == null) {
            SequenceIterator iterator = ImmutableSequence.emptyIterator;
            methods = ArraySequence.empty;
         }

         zzaj signInMethods = new zzaj(methods);
         this.resultSent = true;
         this.completion.deliver(signInMethods, null);
         return;
      case 4:
         firebaseUser = UserFactory.createUser(this.app, this.accountInfo);
         ((zzg)this.callback).zza(this.tokenResponse, firebaseUser);
         this.succeed(null);
         return;
      case 5:
         firebaseUser = UserFactory.createUser(this.app, this.accountInfo);
         FirebaseUser current = this.user;
         // The second factor must belong to the user that is already signed in
         if(current != null && !current.getUid().equalsIgnoreCase(firebaseUser.getUid())) {
            Status status = new Status(17024, (String)null);
            this.resultSent = true;
            this.completion.deliver(null, status);
         } else {
            ((zzg)this.callback).zza(this.tokenResponse, firebaseUser);
            result = new zzr(firebaseUser);
            this.resultSent = true;
            this.completion.deliver(result, null);
         }

         return;
      case 6:
         // If the token response has no refresh token, the one sent in the request is copied in,
         // so the stored tokens keep a usable refresh token.
         if(TextUtils.isEmpty(this.tokenResponse.refreshToken)) {
            AccessTokenHolder tokens = this.tokenResponse;
            String refreshToken = ((RefreshTokenCredential)this.payload).refreshToken;
            Preconditions.checkNotEmpty(refreshToken);
            tokens.refreshToken = refreshToken;
         }

         ((zzg)this.callback).zza(this.tokenResponse, this.user);
         // Tokens go to callback with the existing user rather than a new one, and the caller
         // receives the result of zzay.zza on the new access token.
         this.succeed(zzay.zza(this.tokenResponse.accessToken));
         return;
      case 7:
         firebaseUser = UserFactory.createUser(this.app, this.accountInfo);
         ((zzg)this.callback).zza(this.tokenResponse, firebaseUser);
         result = new zzr(firebaseUser);
         this.resultSent = true;
         this.completion.deliver(result, null);
         return;
      case 8:
         this.succeed(null);
         return;
      case 9:
         this.succeed(null);
         return;
      case 10:
         firebaseUser = UserFactory.createUser(this.app, this.accountInfo);
         ((zzg)this.callback).zza(this.tokenResponse, firebaseUser);
         result = new zzr(firebaseUser);
         this.resultSent = true;
         this.completion.deliver(result, null);
         return;
      case 11:
         firebaseUser = UserFactory.createUser(this.app, this.accountInfo);
         ((zzg)this.callback).zza(this.tokenResponse, firebaseUser);
         result = new zzr(firebaseUser);
         this.resultSent = true;
         this.completion.deliver(result, null);
         return;
      case 12:
         // Code 12 neither calls callback nor delivers anything here.
         break;
      case 13:
         ((zzg)this.callback).zza(this.tokenResponse, UserFactory.createUser(this.app, this.accountInfo));
         this.succeed(null);
         // break has the same effect as return here, since nothing follows the switch.
         break;
      case 14:
         ((zzg)this.callback).zza(this.tokenResponse, UserFactory.createUser(this.app, this.accountInfo));
         this.succeed(null);
         return;
      // Codes 0, 1 and 15 and any unlisted code end here with an empty success.
      default:
         this.succeed(null);
         return;
      }

   }

   /**
    * Codes 0 to 14 map one to one, and any other code is reported as verifyBeforeUpdateEmail.
    */
   @Override
   public final String getOperationName() {
      String name;
      switch(this.type) {
      case 0:
         name = "applyActionCode";
         break;
      case 1:
         name = "confirmPasswordReset";
         break;
      case 2:
         name = "createUserWithEmailAndPassword";
         break;
      case 3:
         name = "fetchSignInMethodsForEmail";
         break;
      case 4:
         name = "finalizeMfaEnrollment";
         break;
      case 5:
         name = "finalizeMfaSignIn";
         break;
      case 6:
         name = "getAccessToken";
         break;
      case 7:
         name = "linkFederatedCredential";
         break;
      case 8:
         name = "sendEmailVerification";
         break;
      case 9:
         name = "setFirebaseUIVersion";
         break;
      case 10:
         name = "signInAnonymously";
         break;
      case 11:
         name = "signInWithCustomToken";
         break;
      case 12:
         name = "startMfaEnrollmentWithPhoneNumber";
         break;
      case 13:
         name = "unenrollMfa";
         break;
      case 14:
         name = "updateProfile";
         break;
      default:
         name = "verifyBeforeUpdateEmail";
      }

      return name;
   }
}
