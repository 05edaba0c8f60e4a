/*
 * Computes board metrics as Rhino script functions: a symmetry ratio over a board's piece list,
 * two centre-of-mass wrappers, a piece-weight table, and a piece counter that picks a colour
 * filter and a weight function before delegating. Each piece is a list whose element 0 is a name
 * that begins with a colour letter, W or B, and whose elements 1 and 2 hold numbers read through
 * intValue. The settings reflect_or_rotate, white_or_black_or_all and weighted_or_unweighted are
 * read as names through the scope chain, so callers must set them before invoking. The counter and
 * the weighted-centre wrapper create new instances of this class as callbacks and pass them to
 * CenterOfMass or PieceCount, which are looked up by name.
 */
import org.mozilla.javascript.Context;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

// Compiled script functions: symmetry ratio, center of mass, piece lookup,
// piece counting, and the piece filters and weights they use.
public class driver_plus extends NativeFunction implements Script {
    /**
     * Boxed constants shared by the call sites below. _k0 is both the list index of a piece's
     * second number and the divisor when two numbers are averaged. _k1 is the average that marks a
     * mirrored pair. _k2 to _k4 are weight-table values.
     */
    private static Integer _k0 = 2;
    private static Double _k1 = OptRuntime.wrapDouble(3.5);
    private static Integer _k2 = 3;
    private static Integer _k3 = 7;
    private static Integer _k4 = 10;

    /**
     * Each _iN helper binds an instance to its scope through initScriptFunction, so that
     * getParentScope, which every body below starts from, returns that scope.
     */
    private final void _i23(Context context, Scriptable scope) {
        initScriptFunction(context, scope);
    }

    // Ratio of white pieces that have a matching black piece mirrored (reflect) or rotated (rotate) across the board.
    private static Object _c_anonymous_24(driver_plus function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Every name read or set below, including the shared counters, is resolved from this
        // parent scope.
        Scriptable topLevel = function.getParentScope();
        // Missing arguments are padded with undefined so args[0] always exists. On a zero-argument
        // call board is undefined, and the exportPiecesToList call fails.
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object board = args[0];
        Object undefined = Undefined.instance;
        Object i = undefined;
        Object j = undefined;
        Object piece = undefined;
        // pList and the three counters are assigned as scope names, not locals, so they persist
        // after the call and are reset at the start of each call. The list is fetched once and
        // then read back by name in both loops.
        ScriptRuntime.setName(ScriptRuntime.bind(context, topLevel, "pList"), OptRuntime.callProp0(board, "exportPiecesToList", context, topLevel), context, topLevel, "pList");
        ScriptRuntime.setName(ScriptRuntime.bind(context, topLevel, "total_possible_symmetries"), OptRuntime.zeroObj, context, topLevel, "total_possible_symmetries");
        ScriptRuntime.setName(ScriptRuntime.bind(context, topLevel, "total_actual_symmetries_reflect"), OptRuntime.zeroObj, context, topLevel, "total_actual_symmetries_reflect");
        ScriptRuntime.setName(ScriptRuntime.bind(context, topLevel, "total_actual_symmetries_rotate"), OptRuntime.zeroObj, context, topLevel, "total_actual_symmetries_rotate");
        // Indexes are boxed doubles, as script numbers are. Each step unboxes the index, adds one
        // and wraps it again.
        Double outerIndex = OptRuntime.zeroObj;
        while (true) {
            // The size is requested again on every pass, so the bound follows the list as it
            // stands at each check.
            if (!ScriptRuntime.cmp_LT(outerIndex, OptRuntime.callProp0(ScriptRuntime.name(context, topLevel, "pList"), "size", context, topLevel))) {
                break;
            }
            Object outerPiece = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, topLevel, "pList"), "get", context, topLevel), ScriptRuntime.lastStoredScriptable(context), outerIndex, context, topLevel);
            // Only pieces whose name starts with W are candidates: indexOf must return 0, so a
            // name like BW (index 1) is skipped. Each candidate adds one to the denominator before
            // any partner is sought.
            if (ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(outerPiece, "get", context, topLevel), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, topLevel), "indexOf", context, topLevel), ScriptRuntime.lastStoredScriptable(context), "W", context, topLevel), OptRuntime.zeroObj)) {
                ScriptRuntime.nameIncrDecr(topLevel, "total_possible_symmetries", context, 2);
                Double innerIndex = OptRuntime.zeroObj;
                while (true) {
                    if (!ScriptRuntime.cmp_LT(innerIndex, OptRuntime.callProp0(ScriptRuntime.name(context, topLevel, "pList"), "size", context, topLevel))) {
                        break;
                    }
                    Object innerPiece = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, topLevel, "pList"), "get", context, topLevel), ScriptRuntime.lastStoredScriptable(context), innerIndex, context, topLevel);
                    // A partner must be black, and element 2 of both pieces must average to 3.5.
                    // For example, values 2 and 5 give (2 + 5) / 2 = 3.5 and pass, while 2 and 4
                    // give 3 and fail. The comparison is loose equality between the computed
                    // double and the boxed constant.
                    if (ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(innerPiece, "get", context, topLevel), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, topLevel), "indexOf", context, topLevel), ScriptRuntime.lastStoredScriptable(context), "B", context, topLevel), OptRuntime.zeroObj) && ScriptRuntime.eq(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.add(OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(innerPiece, "get", context, topLevel), ScriptRuntime.lastStoredScriptable(context), _k0, context, topLevel), "intValue", context, topLevel), OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(outerPiece, "get", context, topLevel), ScriptRuntime.lastStoredScriptable(context), _k0, context, topLevel), "intValue", context, topLevel), context)) / ScriptRuntime.toNumber(_k0)), _k1)) {
                        // The mode is read again on each partner test, so it must already be set
                        // in scope before the call.
                        if (!ScriptRuntime.eq(ScriptRuntime.name(context, topLevel, "reflect_or_rotate"), "reflect")) {
                            // Rotate also requires element 1 to average to 3.5, so both numbers
                            // must be mirrored. For example, a white piece with 1, 6 pairs with a
                            // black piece with 6, 1.
                            if (ScriptRuntime.eq(ScriptRuntime.name(context, topLevel, "reflect_or_rotate"), "rotate") && ScriptRuntime.eq(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.add(OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(innerPiece, "get", context, topLevel), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, topLevel), "intValue", context, topLevel), OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(outerPiece, "get", context, topLevel), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, topLevel), "intValue", context, topLevel), context)) / ScriptRuntime.toNumber(_k0)), _k1)) {
                                ScriptRuntime.nameIncrDecr(topLevel, "total_actual_symmetries_rotate", context, 2);
                                // Breaking after the first partner means each white piece adds at
                                // most one match while adding exactly one to the denominator, so
                                // the ratio never exceeds one.
                                break;
                            }
                        } else if (ScriptRuntime.eq(OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(innerPiece, "get", context, topLevel), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, topLevel), "intValue", context, topLevel), OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(outerPiece, "get", context, topLevel), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, topLevel), "intValue", context, topLevel))) {
                            // Reflect keeps element 1 equal while element 2 mirrors. For example,
                            // a white piece with 4, 0 pairs with a black piece with 4, 7.
                            ScriptRuntime.nameIncrDecr(topLevel, "total_actual_symmetries_reflect", context, 2);
                            break;
                        }
                    }
                    innerIndex = OptRuntime.wrapDouble(ScriptRuntime.toNumber(innerIndex) + ((double) 1));
                }
            }
            outerIndex = OptRuntime.wrapDouble(ScriptRuntime.toNumber(outerIndex) + ((double) 1));
        }
        // With no white pieces the denominator is zero, so the division yields NaN rather than
        // throwing.
        if (ScriptRuntime.eq(ScriptRuntime.name(context, topLevel, "reflect_or_rotate"), "reflect")) {
            return OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, topLevel, "total_actual_symmetries_reflect")) / ScriptRuntime.toNumber(ScriptRuntime.name(context, topLevel, "total_possible_symmetries")));
        }
        if (ScriptRuntime.eq(ScriptRuntime.name(context, topLevel, "reflect_or_rotate"), "rotate")) {
            return OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, topLevel, "total_actual_symmetries_rotate")) / ScriptRuntime.toNumber(ScriptRuntime.name(context, topLevel, "total_possible_symmetries")));
        }
        // Any mode other than the two exact strings ends here with a script Error. With such a
        // mode the loops matched nothing, so both match counters stayed zero.
        Scriptable error = ScriptRuntime.newObject(ScriptRuntime.name(context, topLevel, "Error"), context, topLevel, new Object[]{"Bad name"});
        throw new JavaScriptException(error, "driver_plus.js", 433);
    }

    private final void _i24(Context context, Scriptable scope) {
        initScriptFunction(context, scope);
    }

    /**
     * Computes the unweighted centre along dir. It forwards dir, leaves the second and third
     * CenterOfMass arguments undefined, and builds the label by concatenation; for example, dir X
     * gives TotalXCoorUnweigthedCenter.
     */
    private static Object _c_anonymous_25(driver_plus function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable topLevel = function.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object dir = args[0];
        return OptRuntime.callName(new Object[]{dir, ScriptRuntime.name(context, topLevel, "undefined"), ScriptRuntime.name(context, topLevel, "undefined"), ScriptRuntime.add((Object) ScriptRuntime.add("Total", dir), "CoorUnweigthedCenter")}, "CenterOfMass", context, topLevel);
    }

    private final void _i25(Context context, Scriptable scope) {
        initScriptFunction(context, scope);
    }

    private static Object _c_anonymous_26(driver_plus function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        // An activation object is created because the body builds a nested function that closes
        // over it. For the same reason dir is read by name from the activation rather than from
        // args.
        Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try {
            // The nested instance built with id 27 fills CenterOfMass's second slot, which the
            // unweighted wrapper leaves undefined. The third slot stays undefined, and the label
            // ends in CoorWeigthedCenter.
            return OptRuntime.callName(new Object[]{ScriptRuntime.name(context, activation, "dir"), new driver_plus(activation, context, 27), ScriptRuntime.name(context, activation, "undefined"), ScriptRuntime.add((Object) ScriptRuntime.add("Total", (Object) ScriptRuntime.name(context, activation, "dir")), "CoorWeigthedCenter")}, "CenterOfMass", context, activation);
        } finally {
            // Runs in finally so the activation is popped even when CenterOfMass throws; otherwise
            // a stale activation would stay on the context.
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    private final void _i26(Context context, Scriptable scope) {
        initScriptFunction(context, scope);
    }

    // Weight of a piece by the letter after its colour prefix.
    private static Object _c_anonymous_27(driver_plus function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable topLevel = function.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object pieceName = args[0];
        Object undefined = Undefined.instance;
        // The table is rebuilt on every call. Its keys are single letters, and the lookup uses the
        // whole name after its first character.
        Scriptable weights = ScriptRuntime.newObjectLiteral(new Object[]{"P", "B", "N", "R", "Q", "K"}, new Object[]{OptRuntime.oneObj, _k2, _k2, _k3, _k4, _k4}, null, context, topLevel);
        // substring(1) drops the colour letter. So WQ looks up Q and returns 10, while WQ2 looks
        // up Q2, finds nothing and falls through to the error. The loose comparison with undefined
        // also treats a null entry as missing.
        if (!ScriptRuntime.eq(ScriptRuntime.getObjectElem(weights, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieceName, "substring", context, topLevel), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, topLevel), context, topLevel), ScriptRuntime.name(context, topLevel, "undefined"))) {
            return ScriptRuntime.getObjectElem(weights, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieceName, "substring", context, topLevel), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, topLevel), context, topLevel);
        }
        // The arrows around the name make empty or padded names visible in the message.
        Scriptable error = ScriptRuntime.newObject(ScriptRuntime.name(context, topLevel, "Error"), context, topLevel, new Object[]{ScriptRuntime.add((Object) ScriptRuntime.add("Unknown Piece:\t->", pieceName), "<-")});
        throw new JavaScriptException(error, "driver_plus.js", 461);
    }

    private final void _i27(Context context, Scriptable scope) {
        initScriptFunction(context, scope);
    }

    private static Object _c_anonymous_28(driver_plus function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Uses an activation because the body creates filter and weight closures. Both settings
        // are read as names through the activation.
        Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try {
            // The colour setting is compared with strict equality, so only the exact strings White
            // and Black choose a filter.
            Object colour = ScriptRuntime.name(context, activation, "white_or_black_or_all");
            if (!ScriptRuntime.shallowEq("White", colour)) {
                // For any other colour value, this call never assigns filterFunction, and
                // PieceCount receives whatever that name already resolves to.
                if (ScriptRuntime.shallowEq("Black", colour)) {
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "filterFunction"), new driver_plus(activation, context, 30), context, activation, "filterFunction");
                }
            } else {
                ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "filterFunction"), new driver_plus(activation, context, 29), context, activation, "filterFunction");
            }
            // pieceWeight starts as the constant-one function and is replaced only when the
            // setting equals Weighted, so any other value counts each piece as one.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "pieceWeight"), new driver_plus(activation, context, 31), context, activation, "pieceWeight");
            if (ScriptRuntime.eq(ScriptRuntime.name(context, activation, "weighted_or_unweighted"), "Weighted")) {
                ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "pieceWeight"), new driver_plus(activation, context, 32), context, activation, "pieceWeight");
            }
            // PieceCount receives the weight first, the filter second, then a concatenated label;
            // for example, White plus Weighted gives WhiteWeightedCount.
            return OptRuntime.callName(new Object[]{ScriptRuntime.name(context, activation, "pieceWeight"), ScriptRuntime.name(context, activation, "filterFunction"), ScriptRuntime.add((Object) ScriptRuntime.add(ScriptRuntime.name(context, activation, "white_or_black_or_all"), ScriptRuntime.name(context, activation, "weighted_or_unweighted"), context), "Count")}, "PieceCount", context, activation);
        } finally {
            // Popped in finally so a failure inside PieceCount never leaves this activation on the
            // context.
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    private final void _i28(Context context, Scriptable scope) {
        initScriptFunction(context, scope);
    }

    // True for white pieces.
    private static Object _c_anonymous_29(driver_plus function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable topLevel = function.getParentScope();
        // Padding to two arguments keeps the filter callable with one; only the first argument is
        // examined.
        if (args.length < 2) {
            args = ScriptRuntime.padArguments(args, 2);
        }
        Object piece = args[0];
        Object second = args[1];
        // indexOf must return exactly 0, so W has to lead the name. A name with no W (index -1),
        // or with W later on, gives false.
        return !ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(piece, "get", context, topLevel), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, topLevel), "indexOf", context, topLevel), ScriptRuntime.lastStoredScriptable(context), "W", context, topLevel), OptRuntime.zeroObj) ? Boolean.FALSE : Boolean.TRUE;
    }

    private final void _i29(Context context, Scriptable scope) {
        initScriptFunction(context, scope);
    }

    // True for black pieces.
    private static Object _c_anonymous_30(driver_plus function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable topLevel = function.getParentScope();
        if (args.length < 2) {
            args = ScriptRuntime.padArguments(args, 2);
        }
        Object piece = args[0];
        Object second = args[1];
        // Same test as the white filter but with B: BK passes, while WB (index 1) does not.
        return !ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(piece, "get", context, topLevel), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, topLevel), "indexOf", context, topLevel), ScriptRuntime.lastStoredScriptable(context), "B", context, topLevel), OptRuntime.zeroObj) ? Boolean.FALSE : Boolean.TRUE;
    }

    private final void _i30(Context context, Scriptable scope) {
        initScriptFunction(context, scope);
    }

    // Every piece weighs one.
    private static Object _c_anonymous_31(driver_plus function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Ignores its arguments, so the weight never depends on the piece.
        function.getParentScope();
        return OptRuntime.oneObj;
    }

    private final void _i31(Context context, Scriptable scope) {
        initScriptFunction(context, scope);
    }

    // Weight of a piece by the letter after its colour prefix.
    private static Object _c_anonymous_32(driver_plus function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable topLevel = function.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object pieceName = args[0];
        Object undefined = Undefined.instance;
        // Same table and lookup as the earlier weight function. The two differ only in the source
        // position attached to the thrown error.
        Scriptable weights = ScriptRuntime.newObjectLiteral(new Object[]{"P", "B", "N", "R", "Q", "K"}, new Object[]{OptRuntime.oneObj, _k2, _k2, _k3, _k4, _k4}, null, context, topLevel);
        if (!ScriptRuntime.eq(ScriptRuntime.getObjectElem(weights, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieceName, "substring", context, topLevel), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, topLevel), context, topLevel), ScriptRuntime.name(context, topLevel, "undefined"))) {
            return ScriptRuntime.getObjectElem(weights, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieceName, "substring", context, topLevel), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, topLevel), context, topLevel);
        }
        Scriptable error = ScriptRuntime.newObject(ScriptRuntime.name(context, topLevel, "Error"), context, topLevel, new Object[]{ScriptRuntime.add((Object) ScriptRuntime.add("Unknown Piece:\t->", pieceName), "<-")});
        throw new JavaScriptException(error, "driver_plus.js", 497);
    }

    private final void _i32(Context context, Scriptable scope) {
        initScriptFunction(context, scope);
    }

    /**
     * Rethrows any Throwable unchanged. The unchecked cast to T lets a checked exception escape
     * without a throws clause. The declared RuntimeException return type lets a caller place the
     * call in a throw statement, though it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
