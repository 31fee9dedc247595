package app.ui.style;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.widget.ImageView;

import camera.CameraCharacteristicsWrapper;

import compat.ResourceCompat;

import concurrent.Decision;

import app.navigation.DestinationOptions;

import fetch.Fetcher;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import locks.Lockable;

import logging.Logger;

import navigation2.NavigationOptions;

import quirkloading.CameraQuirks;

import quirks.CamcorderProfileQuirk;

import coil.request.ImageRequest;

import net.jalvovia.Response;
import net.jalvovia.Route;
import net.jalvovia.RouteListener;

import size.DisplaySizeResolver;
import size.SizeResolver;

import target.Target;
import target.ViewTarget;

import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import types.TypeArgument;
import types.TypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;

import validation.CamcorderProfileValidator;


/**
 * The parts of StyleUtils that copy library internals (Coil 1.x request helpers, CameraX's
 * camcorder profile provider, kotlin-reflect's strict type equality, kotlinx.coroutines' decision
 * symbols, OkHttp's route listener). They stay out of the build (tools/prune-exclude.txt).
 */
public final class StyleUtilsLibraryCopies implements RouteListener {
   /**
    * NULL_DECISION and NO_DECISION are two separate instances built from different labels.
    */
   public static final Decision NULL_DECISION;
   public static final Decision NO_DECISION;

   static {
      NULL_DECISION = new Decision("NULL");
      NO_DECISION = new Decision("NO_DECISION");
   }

   /**
    * Returns null when the request has no fetcher pair. A null request fails on the field read,
    * since only data is checked.
    */
   public static final Fetcher getFetcher(ImageRequest request, Object data) {
      Intrinsics.checkNotNullParameter(data, "data");
      Pair fetcher = request.fetcher;
      if (fetcher == null) {
         return null;
      }
      // The instance is taken before the type check so the error message can name its class.
      Fetcher fetcherInstance = (Fetcher) fetcher.a();
      // The data's runtime class must be the declared class or a subtype of it. For example, a
      // fetcher declared for CharSequence accepts a String, but a String fetcher rejects a
      // CharSequence of another class.
      if (!((Class) fetcher.b()).isAssignableFrom(data.getClass())) {
         String message = fetcherInstance.getClass().getName() + " cannot handle data with type " + data.getClass().getName() + ".";
         throw new IllegalStateException(message.toString());
      }
      return fetcherInstance;
   }

   // Whether the request may be served at a size that is not exactly the requested one.
   public static final boolean allowInexactSize(ImageRequest request) {
      // The branches follow the declaration order of the precision enum, not its names. Reordering
      // the constants changes the result.
      int ordinal = request.precision.ordinal();
      boolean allow = true;
      // Ordinal 0 gives false and ordinal 1 gives true. Ordinal 2 depends on the target and the
      // resolver.
      if (ordinal != 0) {
         if (ordinal != 1) {
            // Any ordinal above 2 throws, so a new precision constant needs its own branch here.
            if (ordinal != 2) {
               throw new NoWhenBranchMatchedException();
            }
            // Inexact sizes are allowed when the target is an ImageView inside a ViewTarget and
            // the resolver is a coil.size.b_2 whose a() returns that same view instance.
            Target target = request.target;
            if (target instanceof ViewTarget && ((ViewTarget) target).getView() instanceof ImageView) {
               SizeResolver sizeResolver = request.sizeResolver;
               if (sizeResolver instanceof coil.size.b_2 && ((coil.size.b_2) sizeResolver).a() == ((ViewTarget) request.target).getView()) {
                  return true;
               }
            }
            // Otherwise inexact sizes are allowed only when no size resolver was set explicitly in
            // defined and the resolver in effect is a DisplaySizeResolver.
            return request.defined.sizeResolver == null && request.sizeResolver instanceof DisplaySizeResolver;
         }
      } else {
         allow = false;
      }
      return allow;
   }

   /**
    * Precedence is an explicit drawable first, then the resource id, then the default. A non-null
    * drawable is returned unchanged, whatever resId holds.
    */
   public static final Drawable resolveDrawable(ImageRequest request, Drawable drawable, Integer resId, Drawable defaultDrawable) {
      Intrinsics.checkNotNullParameter(request, "<this>");
      if (drawable == null) {
         if (resId != null) {
            // An id of 0 means "no drawable": it yields null and does not fall through to
            // defaultDrawable. So (null, 0, d) gives null, but (null, null, d) gives d.
            if (resId.intValue() == 0) {
               drawable = null;
            } else {
               drawable = ResourceCompat.getDrawable(request.context, resId);
            }
         } else {
            drawable = defaultDrawable;
         }
      }
      return drawable;
   }

   /**
    * A non-numeric cameraId is only logged. The constructor still continues and loads the quirks.
    */
   public StyleUtilsLibraryCopies(String cameraId, CameraCharacteristicsWrapper characteristics) {
      try {
         // The parsed value is discarded. Only whether parsing throws matters.
         Integer.parseInt(cameraId);
      } catch (NumberFormatException e) {
         Logger.warn("Camera2CamcorderProfileProvider",
               "Camera id is not an integer: " + cameraId + ", unable to create CamcorderProfileProvider");
      }
      // The quirk is looked up by class in the quirks loaded from these characteristics.
      CamcorderProfileQuirk quirk = (CamcorderProfileQuirk) CameraQuirks.load(characteristics).get(CamcorderProfileQuirk.class);
      new CamcorderProfileValidator(quirk);
   }

   /**
    * The cheap checks run first: argument count, the nullable mark, whether both or neither are
    * definitely-not-null, and the type constructor. Arguments are compared only when all of these
    * agree.
    */
   public static boolean areEqualSimpleTypes(TypeSystemContext context, SimpleTypeMarker first, SimpleTypeMarker second) {
      if (context.argumentsCount(first) == context.argumentsCount(second) && context.isMarkedNullable(first) == context.isMarkedNullable(second)
            && (context.asDefinitelyNotNullType(first) == null) == (context.asDefinitelyNotNullType(second) == null)
            && context.areEqualTypeConstructors(context.typeConstructor(first), context.typeConstructor(second))) {
         // A shortcut when the context already reports identical arguments. It skips the
         // per-argument loop.
         if (context.identicalArguments(first, second)) {
            return true;
         }
         int count = context.argumentsCount(first);
         for (int index = 0; index < count; index++) {
            TypeArgument firstArgument = context.getArgument(first, index);
            TypeArgument secondArgument = context.getArgument(second, index);
            // A star projection equals only another star projection at the same position.
            if (context.isStarProjection(firstArgument) != context.isStarProjection(secondArgument)) {
               return false;
            }
            // For star projections, variance and type are not compared.
            if (!context.isStarProjection(firstArgument)) {
               if (context.getVariance(firstArgument) != context.getVariance(secondArgument)) {
                  return false;
               }
               // Recurses through areEqualTypes, so the recursion depth follows how deeply the
               // type arguments are nested.
               if (!areEqualTypes(context, context.getType(firstArgument), context.getType(secondArgument))) {
                  return false;
               }
            }
         }
         return true;
      }
      return false;
   }

   // Simple types are compared directly, flexible types by both of their bounds.
   public static boolean areEqualTypes(TypeSystemContext context, TypeMarker first, TypeMarker second) {
      // Reference equality short-circuits, including the case where first and second are the same
      // object.
      if (first == second) {
         return true;
      }
      SimpleType firstSimple = context.asSimpleType(first);
      SimpleType secondSimple = context.asSimpleType(second);
      // Both operands must be simple. A simple type never equals a flexible one.
      if (firstSimple != null && secondSimple != null) {
         return areEqualSimpleTypes(context, firstSimple, secondSimple);
      }
      FlexibleType firstFlexible = context.asFlexibleType(first);
      FlexibleType secondFlexible = context.asFlexibleType(second);
      // Both bounds must match. Equal lower bounds with different upper bounds give false.
      if (firstFlexible != null && secondFlexible != null) {
         return areEqualSimpleTypes(context, context.lowerBound(firstFlexible), context.lowerBound(secondFlexible))
               && areEqualSimpleTypes(context, context.upperBound(firstFlexible), context.upperBound(secondFlexible));
      }
      // Reached when the two types are of different kinds, or of a kind that is neither simple nor
      // flexible.
      return false;
   }

   /**
    * The response is checked for null. Apart from that the failure is ignored.
    */
   @Override
   public void onRouteFailed(Route route, Response response) {
      Intrinsics.checkNotNullParameter(response, "response");
   }

}
