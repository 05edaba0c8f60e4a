/*
 * Script functions behind a game-looping driver. A GameLooper constructor gives an object a
 * currentGame slot, a calcs array and five nested function objects that open a game, close it,
 * register calculators, step the game board by board and print results. While a game is open, each
 * step passes the game's next board to every calculator's evaluate and stores the result on the
 * game through addVariable under the calculator's name. The shared state is thisObj's currentGame
 * and calcs, so the usual order is construct, addCalculator, open, the stepping function, read,
 * then close. A Calculator constructor and a factory that fills in defaults build the calculator
 * objects, and one more function hands gameList to GraphUtility.createGraphs.
 */
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Each private static _c_ method is the body of one script function and receives the function
 * object as fn, so it can reach its enclosing scope through getParentScope. Each _i method sets up
 * a function object's scope.
 */
public class driver_plus extends NativeFunction implements Script {

    /**
     * Resolves GraphUtility and gameList by name from the enclosing scope and calls createGraphs
     * with gameList as its only argument. Whatever createGraphs returns is dropped and undefined
     * is returned.
     */
    private static Object _c_anonymous_1(driver_plus fn, Context context, Scriptable scope,
            Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // getPropFunctionAndThis must be evaluated before lastStoredScriptable, because it stores
        // the GraphUtility object that becomes "this" for the call. Java's left-to-right argument
        // order keeps that order.
        OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(
                        ScriptRuntime.name(context, parentScope, "GraphUtility"), "createGraphs", context,
                        parentScope),
                ScriptRuntime.lastStoredScriptable(context),
                ScriptRuntime.name(context, parentScope, "gameList"), context, parentScope);
        return Undefined.instance;
    }

    /**
     * Hands scope to initScriptFunction, which makes it the parent scope that the function bodies
     * later read back through getParentScope.
     */
    private final void _i1(Context context, Scriptable scope) {
        this.initScriptFunction(context, scope);
    }

    /**
     * GameLooper constructor: builds an activation scope so that the arguments object and the
     * named parameters initialGame and calcList can be read by name, then fills thisObj with its
     * state and its methods.
     */
    private static Object _c_GameLooper_2(driver_plus fn, Context context, Scriptable scope,
            Scriptable thisObj, Object[] args) {
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try {
            Object[] emptyArgs = ScriptRuntime.emptyArgs;
            // currentGame always starts as null, so a looper built with no arguments has no open
            // game.
            ScriptRuntime.setObjectProp(thisObj, "currentGame", null, context);
            Object objectProp = ScriptRuntime.getObjectProp(
                    ScriptRuntime.name(context, activation, "arguments"), "length", context, activation);
            // A test of 0 < arguments.length: GameLooper(g) stores g as currentGame, while
            // GameLooper() leaves it null.
            if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, objectProp)) {
                ScriptRuntime.setObjectProp(thisObj, "currentGame",
                        ScriptRuntime.name(context, activation, "initialGame"), context);
            }
            // calcs is always set to a fresh empty array first, so the methods below can rely on
            // it having a length.
            ScriptRuntime.setObjectProp(thisObj, "calcs",
                    OptRuntime.newArrayLiteral(emptyArgs, null, 0, context, activation), context);
            Object objectProp1 = ScriptRuntime.getObjectProp(
                    ScriptRuntime.name(context, activation, "arguments"), "length", context, activation);
            // Only when at least two arguments were passed (1 < arguments.length) is calcs
            // replaced by whatever calcList.splice() with no arguments returns.
            if (ScriptRuntime.cmp_LT(OptRuntime.oneObj, objectProp1)) {
                ScriptRuntime.setObjectProp(thisObj, "calcs",
                        OptRuntime.callProp0(ScriptRuntime.name(context, activation, "calcList"), "splice",
                                context, activation),
                        context);
            }
            // Each method is a new function object created with this call's activation as its
            // scope, so every constructed looper gets its own function objects. The ids 3 through
            // 7 tag which nested function each object is.
            ScriptRuntime.setObjectProp(thisObj, "open",
                    new driver_plus(activation, context, 3), context);
            ScriptRuntime.setObjectProp(thisObj, "close",
                    new driver_plus(activation, context, 4), context);
            ScriptRuntime.setObjectProp(thisObj, "addCalculator",
                    new driver_plus(activation, context, 5), context);
            ScriptRuntime.setObjectProp(thisObj, "calculate",
                    new driver_plus(activation, context, 6), context);
            ScriptRuntime.setObjectProp(thisObj, "read",
                    new driver_plus(activation, context, 7), context);
            return Undefined.instance;
        } finally {
            // Pops the activation that enterActivationFunction pushed, on both normal return and
            // exception.
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    private final void _i2(Context context, Scriptable scope) {
        this.initScriptFunction(context, scope);
    }

    /**
     * Opens game on thisObj when no game is open, then resets every calculator already in calcs. A
     * missing argument is padded to undefined, and undefined is then stored as the game.
     */
    private static Object _c_anonymous_3(driver_plus fn, Context context, Scriptable scope, Scriptable thisObj,
            Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object game = args[0];
        Object result = Undefined.instance;
        Object objectProp = ScriptRuntime.getObjectProp(thisObj, "currentGame", context);
        // The test uses Java reference equality against null and Undefined.instance, so a falsy
        // value such as false or 0 still counts as an open game and leads to the error below.
        if (objectProp == null || objectProp == Undefined.instance) {
            ScriptRuntime.setObjectProp(thisObj, "currentGame", game, context);
            // Reset every registered calculator for the newly opened game
            Object keys = ScriptRuntime.enumInit(
                    ScriptRuntime.getObjectProp(thisObj, "calcs", context), context, 0);
            // For-in enumeration of calcs visits its keys, so with two calculators it visits "0"
            // and "1" and calls reset on calcs[0] and then on calcs[1]. Any other enumerable
            // property on the array would be visited as well.
            while (ScriptRuntime.toBoolean(ScriptRuntime.enumNext(keys))) {
                Object key = ScriptRuntime.enumId(keys, context);
                OptRuntime.callProp0(
                        ScriptRuntime.getObjectElem(
                                ScriptRuntime.getObjectProp(thisObj, "calcs", context), key, context, parentScope),
                        "reset", context, parentScope);
            }
            return Undefined.instance;
        }
        // Reached only when a game is already open: builds a script Error through the Error
        // constructor in scope and throws it as a script exception, so script callers can catch
        // it.
        Scriptable error = ScriptRuntime.newObject(ScriptRuntime.name(context, parentScope, "Error"),
                context, parentScope, new Object[] { "GameLooper - AlreadyInUse" });
        throw new JavaScriptException(error, "driver_plus.js", 155);
    }

    private final void _i3(Context context, Scriptable scope) {
        this.initScriptFunction(context, scope);
    }

    /**
     * Closes the open game by setting currentGame back to null. It throws a script Error when
     * currentGame is already null or undefined, so closing twice in a row fails on the second
     * call.
     */
    private static Object _c_anonymous_4(driver_plus fn, Context context, Scriptable scope, Scriptable thisObj,
            Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        Object objectProp = ScriptRuntime.getObjectProp(thisObj, "currentGame", context);
        if (objectProp == null || objectProp == Undefined.instance) {
            Scriptable error = ScriptRuntime.newObject(ScriptRuntime.name(context, parentScope, "Error"),
                    context, parentScope, new Object[] { "GameLooper - AlredyClosed" });
            throw new JavaScriptException(error, "driver_plus.js", 167);
        }
        // After this, the looper can be opened again and the same calcs array is kept.
        ScriptRuntime.setObjectProp(thisObj, "currentGame", null, context);
        return Undefined.instance;
    }

    private final void _i4(Context context, Scriptable scope) {
        this.initScriptFunction(context, scope);
    }

    /**
     * Registers a calculator on thisObj after checking its type. A missing argument is padded to
     * undefined, which fails both instanceof tests and so raises the TypeError.
     */
    private static Object _c_anonymous_5(driver_plus fn, Context context, Scriptable scope, Scriptable thisObj,
            Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object calc = args[0];
        // Accept either a script Calculator or a Java org.melvanex.calculator.JCalculator
        if (!ScriptRuntime.instanceOf(calc, ScriptRuntime.name(context, parentScope, "Calculator"), context)
                && !ScriptRuntime.instanceOf(calc,
                        ScriptRuntime.getObjectProp(
                                ScriptRuntime.getObjectProp(
                                        ScriptRuntime.getObjectProp(
                                                ScriptRuntime.getObjectProp(
                                                        ScriptRuntime.name(context, parentScope, "Packages"),
                                                        "org",
                                                        context,
                                                        parentScope),
                                                "melvanex",
                                                context,
                                                parentScope),
                                        "calculator",
                                        context,
                                        parentScope),
                                "JCalculator",
                                context,
                                parentScope),
                        context)) {
            Scriptable error = ScriptRuntime.newObject(
                    ScriptRuntime.name(context, parentScope, "TypeError"), context, parentScope,
                    new Object[] { "GameLooper - NotABonafideCalc" });
            throw new JavaScriptException(error, "driver_plus.js", 176);
        }
        // The calculator is reset before it is stored, so it starts clean even if no game is
        // opened afterwards.
        OptRuntime.callProp0(calc, "reset", context, parentScope);
        // Appends to the array currently held in thisObj.calcs. The receiver stored by
        // getPropFunctionAndThis is read right after it and becomes "this" for push.
        OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(
                        ScriptRuntime.getObjectProp(thisObj, "calcs", context), "push", context,
                        parentScope),
                ScriptRuntime.lastStoredScriptable(context), calc, context, parentScope);
        return Undefined.instance;
    }

    private final void _i5(Context context, Scriptable scope) {
        this.initScriptFunction(context, scope);
    }

    /**
     * Steps the open game to its end. For each board returned by currentGame.next() it runs every
     * calculator in calcs in index order and records each result on the game. The loop can only
     * end by an exception, and only a wrapped NoSuchElementException counts as a normal finish.
     */
    private static Object _c_anonymous_6(driver_plus fn, Context context, Scriptable scope, Scriptable thisObj,
            Object[] args) {
        // Any Throwable that leaves this body, including a rethrown script exception, is handed to
        // rethrow$, and whatever that returns is thrown.
        try {
            Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
            ScriptRuntime.enterActivationFunction(context, activation);
            try {
                Object[] emptyArgs = ScriptRuntime.emptyArgs;
                Scriptable outer = activation;
                // The labelled block lets normal completion skip the catch-scope handling below.
                handled: {
                    Throwable caught;
                    Scriptable catchParent;
                    try {
                        // Steps through the game until its iterator runs out of boards
                        while (ScriptRuntime.toBoolean(Boolean.TRUE)) {
                            // currentBoard, i and calc are assigned as names resolved from the
                            // activation rather than as Java locals. With no game open, calling
                            // next on null throws an EcmaError, which the test below does not
                            // accept, so it is rethrown.
                            ScriptRuntime.setName(
                                    ScriptRuntime.bind(context, activation, "currentBoard"),
                                    OptRuntime.callProp0(
                                            ScriptRuntime.getObjectProp(thisObj, "currentGame", context),
                                            "next",
                                            context,
                                            activation),
                                    context, activation, "currentBoard");
                            ScriptRuntime.setName(
                                    ScriptRuntime.bind(context, activation, "i"), OptRuntime.zeroObj, context,
                                    activation, "i");

                            // calcs.length is read again on every pass, so the number of
                            // calculators run per board follows the array's length at that moment.
                            while (ScriptRuntime.cmp_LT(
                                    ScriptRuntime.name(context, activation, "i"),
                                    ScriptRuntime.getObjectProp(
                                            ScriptRuntime.getObjectProp(thisObj, "calcs", context), "length",
                                            context, activation))) {
                                ScriptRuntime.setName(
                                        ScriptRuntime.bind(context, activation, "calc"),
                                        ScriptRuntime.getObjectElem(
                                                ScriptRuntime.getObjectProp(thisObj, "calcs", context),
                                                ScriptRuntime.name(context, activation, "i"),
                                                context,
                                                activation),
                                        context,
                                        activation,
                                        "calc");
                                // The receiver stored for addVariable is read before the inner
                                // getPropFunctionAndThis for evaluate replaces it. Example: a
                                // calculator named "m" whose evaluate returns 3 for a board leads
                                // to addVariable("m", 3) on the game found under the name
                                // currentGame.
                                OptRuntime.call2(
                                        ScriptRuntime.getPropFunctionAndThis(
                                                ScriptRuntime.name(context, activation, "currentGame"),
                                                "addVariable",
                                                context,
                                                activation),
                                        ScriptRuntime.lastStoredScriptable(context),
                                        ScriptRuntime.getObjectProp(
                                                ScriptRuntime.name(context, activation, "calc"),
                                                "name",
                                                context,
                                                activation),
                                        OptRuntime.call1(
                                                ScriptRuntime.getPropFunctionAndThis(
                                                        ScriptRuntime.name(context, activation, "calc"),
                                                        "evaluate",
                                                        context,
                                                        activation),
                                                ScriptRuntime.lastStoredScriptable(context),
                                                ScriptRuntime.name(context, activation, "currentBoard"),
                                                context,
                                                activation),
                                        context,
                                        activation);
                                // Flag 2 marks a postfix increment, so this acts as i++.
                                ScriptRuntime.nameIncrDecr(activation, "i", context, 2);
                            }
                        }
                        break handled;
                    } catch (JavaScriptException ex) {
                        caught = ex;
                        catchParent = outer;
                    } catch (EvaluatorException ex) {
                        caught = ex;
                        catchParent = outer;
                    } catch (EcmaError ex) {
                        caught = ex;
                        catchParent = outer;
                    }
                    // Binds the caught exception as e in a new catch scope pushed with enterWith,
                    // so the test can read e.javaException by name.
                    Scriptable catchActivation = ScriptRuntime.enterWith(
                            ScriptRuntime.newCatchScope(caught, null, "e", context, catchParent),
                            context,
                            catchParent);
                    // Only java.util.NoSuchElementException ends the loop normally
                    if (!ScriptRuntime.instanceOf(
                            ScriptRuntime.getObjectProp(
                                    ScriptRuntime.name(context, catchActivation, "e"),
                                    "javaException",
                                    context,
                                    catchActivation),
                            ScriptRuntime.getObjectProp(
                                    ScriptRuntime.getObjectProp(
                                            ScriptRuntime.name(context, catchActivation, "java"),
                                            "util",
                                            context,
                                            catchActivation),
                                    "NoSuchElementException",
                                    context,
                                    catchActivation),
                            context)) {
                        // The catch scope is popped before rethrowing so the scope chain is
                        // restored. A script-thrown Error has no javaException value, so it fails
                        // the test and is rethrown here.
                        ScriptRuntime.leaveWith(catchActivation);
                        throw caught;
                    }
                    ScriptRuntime.leaveWith(catchActivation);
                }
                return Undefined.instance;
            } finally {
                ScriptRuntime.exitActivationFunction(context);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private final void _i6(Context context, Scriptable scope) {
        this.initScriptFunction(context, scope);
    }

    /**
     * Prints a report for the open game and returns the game's getVarData() result. With no open
     * game on thisObj it throws a script Error instead.
     */
    private static Object _c_anonymous_7(driver_plus fn, Context context, Scriptable scope, Scriptable thisObj,
            Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        Object result = Undefined.instance;
        Object objectProp = ScriptRuntime.getObjectProp(thisObj, "currentGame", context);
        if (objectProp == null || objectProp == Undefined.instance) {
            Scriptable error = ScriptRuntime.newObject(
                    ScriptRuntime.name(context, parentScope, "Error"),
                    context,
                    parentScope,
                    new Object[] { "GameLooper - NoGameOpenedToRead" });
            throw new JavaScriptException(error, "driver_plus.js", 213);
        }
        // print is a function resolved by name in the enclosing scope. The getId receiver is the
        // currentGame name resolved from parentScope.
        OptRuntime.callName(
                new Object[] {
                        ScriptRuntime.add(
                                "Reading Game: ",
                                (Object) OptRuntime.callProp0(
                                        ScriptRuntime.name(context, parentScope, "currentGame"),
                                        "getId",
                                        context,
                                        parentScope))
                },
                "print", context, parentScope);

        // The index is a boxed Double raised by 1.0 on each pass and compared with calcs.length.
        // Three calculators give indices 0, 1 and 2.
        for (Double index = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(
                index,
                ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(thisObj, "calcs", context), "length", context, parentScope));
                index = OptRuntime.wrapDouble(
                        ScriptRuntime.toNumber(index) + 1.0)) {
            // The calculator's name is read once and used both for the heading and as the key
            // passed to getVarData().get, so each calculator's value is looked up under the same
            // name that calculate stored it with.
            Object objectProp1 = ScriptRuntime.getObjectProp(
                    ScriptRuntime.getObjectElem(
                            ScriptRuntime.getObjectProp(thisObj, "calcs", context),
                            index,
                            context,
                            parentScope),
                    "name",
                    context,
                    parentScope);
            OptRuntime.callName(
                    new Object[] { ScriptRuntime.add("\tCalculator:", objectProp1) }, "print",
                    context,
                    parentScope);
            OptRuntime.callName(
                    new Object[] {
                            ScriptRuntime.add(
                                    "\t",
                                    (Object) OptRuntime.call1(
                                            ScriptRuntime.getPropFunctionAndThis(
                                                    OptRuntime.callProp0(
                                                            ScriptRuntime.name(context, parentScope,
                                                                    "currentGame"),
                                                            "getVarData",
                                                            context,
                                                            parentScope),
                                                    "get",
                                                    context,
                                                    parentScope),
                                            ScriptRuntime.lastStoredScriptable(context),
                                            objectProp1,
                                            context,
                                            parentScope))
                    },
                    "print",
                    context,
                    parentScope);
        }

        // getVarData is called again here rather than reused, so the caller gets whatever the game
        // returns at return time.
        return OptRuntime.callProp0(
                ScriptRuntime.name(context, parentScope, "currentGame"),
                "getVarData",
                context,
                parentScope);
    }

    private final void _i7(Context context, Scriptable scope) {
        this.initScriptFunction(context, scope);
    }

    /**
     * Calculator constructor: copies the parameter nm to name and func to evaluate on thisObj, and
     * stores rst as reset. It reads the parameters by name from a fresh activation.
     */
    private static Object _c_Calculator_8(
            driver_plus fn, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try {
            ScriptRuntime.setObjectProp(
                    thisObj, "name", ScriptRuntime.name(context, activation, "nm"), context);
            ScriptRuntime.setObjectProp(
                    thisObj, "evaluate", ScriptRuntime.name(context, activation, "func"), context);
            // Falls back to a no-op reset when none is given
            Object reset = ScriptRuntime.name(context, activation, "rst");
            // Any falsy rst, such as undefined, null, 0 or an empty string, is replaced, so every
            // Calculator has a callable reset that the open and addCalculator steps can rely on.
            if (!ScriptRuntime.toBoolean(reset)) {
                reset = new driver_plus(activation, context, 9);
            }

            ScriptRuntime.setObjectProp(thisObj, "reset", reset, context);
            return Undefined.instance;
        } finally {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    private final void _i8(Context context, Scriptable scope) {
        this.initScriptFunction(context, scope);
    }

    /**
     * No-op reset used by Calculator when none is given: it ignores its arguments and returns
     * undefined.
     */
    private static Object _c_anonymous_9(
            driver_plus fn, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        fn.getParentScope();
        return Undefined.instance;
    }

    private final void _i9(Context context, Scriptable scope) {
        this.initScriptFunction(context, scope);
    }

    /**
     * Calculator factory that fills in each falsy parameter with a default and returns new
     * Calculator(calcName, f), where f is a nested function object created on this activation.
     */
    private static Object _c_anonymous_10(
            driver_plus fn, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try {
            // Each default is written back into the parameter's binding, not only into a Java
            // local. Nested function objects created on this activation, such as the one passed to
            // Calculator, will then find x_or_y, pieceWeight, filterFunc and calcName set.
            Scriptable xOrYScope = ScriptRuntime.bind(context, activation, "x_or_y");
            Object xOrY = ScriptRuntime.name(context, activation, "x_or_y");
            if (!ScriptRuntime.toBoolean(xOrY)) {
                // Calling the factory with no arguments gives x_or_y "x", a weight function that
                // returns 1, a filter that accepts everything, and the name "CenterOfMass".
                xOrY = "x";
            }

            ScriptRuntime.setName(xOrYScope, xOrY, context, activation, "x_or_y");
            Scriptable weightScope = ScriptRuntime.bind(context, activation, "pieceWeight");
            Object weight = ScriptRuntime.name(context, activation, "pieceWeight");
            if (!ScriptRuntime.toBoolean(weight)) {
                weight = new driver_plus(activation, context, 11);
            }

            ScriptRuntime.setName(weightScope, weight, context, activation, "pieceWeight");
            Scriptable filterScope = ScriptRuntime.bind(context, activation, "filterFunc");
            Object filter = ScriptRuntime.name(context, activation, "filterFunc");
            if (!ScriptRuntime.toBoolean(filter)) {
                filter = new driver_plus(activation, context, 12);
            }

            ScriptRuntime.setName(filterScope, filter, context, activation, "filterFunc");
            Scriptable nameScope = ScriptRuntime.bind(context, activation, "calcName");
            Object calcName = ScriptRuntime.name(context, activation, "calcName");
            if (!ScriptRuntime.toBoolean(calcName)) {
                calcName = "CenterOfMass";
            }

            ScriptRuntime.setName(nameScope, calcName, context, activation, "calcName");
            // The calculator's name is read back by name from the activation, so it is the value
            // just defaulted. The evaluate function receives the same activation and closes over
            // it.
            return ScriptRuntime.newObject(
                    ScriptRuntime.name(context, activation, "Calculator"),
                    context,
                    activation,
                    new Object[] {
                            ScriptRuntime.name(context, activation, "calcName"),
                            new driver_plus(activation, context, 13)
                    });
        } finally {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    private final void _i10(Context context, Scriptable scope) {
        this.initScriptFunction(context, scope);
    }

    /**
     * Default piece weight: pads a missing argument to undefined, ignores the piece and always
     * returns 1, so every piece counts equally.
     */
    private static Object _c_anonymous_11(
            driver_plus fn, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        fn.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }

        Object piece = args[0];
        return OptRuntime.oneObj;
    }

    private final void _i11(Context context, Scriptable scope) {
        this.initScriptFunction(context, scope);
    }

    /**
     * Default filter: ignores the piece and always returns true, so no piece is excluded.
     */
    private static Object _c_anonymous_12(
            driver_plus fn, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        fn.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }

        Object piece = args[0];
        return Boolean.TRUE;
    }

    /**
     * Like the other _i methods, it only hands scope to initScriptFunction and does no other
     * setup.
     */
    private final void _i12(Context context, Scriptable scope) {
        this.initScriptFunction(context, scope);
    }

}
