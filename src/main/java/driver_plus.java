/*
 * Packs a JavaScript program's top-level script and its 32 nested functions into one Rhino
 * NativeFunction class, and each instance stands for one of them as chosen by the private _id. The
 * id-taking constructor records the id and runs a setup method for that id on the given context
 * and scope. The no-argument constructor gives id 0, the script itself, which main starts through
 * OptRuntime. Every invocation, exec included, goes through call, which switches on _id to the
 * matching body, and the name, parameter-count and slot-name methods answer from the same id so
 * the runtime sees each instance as a separate function.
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
 * Extending NativeFunction makes an instance callable and lets the runtime query its name, arity
 * and slot names, while implementing Script lets the same object run as a whole script through
 * exec.
 */
public class driver_plus
    extends NativeFunction
    implements Script
{

    /**
     * _id is assigned before the setup method runs, so the setup already sees the instance as the
     * function it will become, and later call and lookup methods dispatch on the same value.
     */
    public driver_plus(Scriptable scope, Context cx, int id) {
        _id = id;
        switch (id) {
          case    2: _i2(cx, scope); return;
          case    3: _i3(cx, scope); return;
          case    4: _i4(cx, scope); return;
          case    5: _i5(cx, scope); return;
          case    6: _i6(cx, scope); return;
          case    7: _i7(cx, scope); return;
          case    8: _i8(cx, scope); return;
          case    9: _i9(cx, scope); return;
          case   10: _i10(cx, scope); return;
          case   11: _i11(cx, scope); return;
          case   12: _i12(cx, scope); return;
          case   13: _i13(cx, scope); return;
          case   14: _i14(cx, scope); return;
          case   15: _i15(cx, scope); return;
          case   16: _i16(cx, scope); return;
          case   17: _i17(cx, scope); return;
          case   18: _i18(cx, scope); return;
          case   19: _i19(cx, scope); return;
          case   20: _i20(cx, scope); return;
          case   21: _i21(cx, scope); return;
          case   22: _i22(cx, scope); return;
          case   23: _i23(cx, scope); return;
          case   24: _i24(cx, scope); return;
          case   25: _i25(cx, scope); return;
          case   26: _i26(cx, scope); return;
          case   27: _i27(cx, scope); return;
          case   28: _i28(cx, scope); return;
          case   29: _i29(cx, scope); return;
          case   30: _i30(cx, scope); return;
          case   31: _i31(cx, scope); return;
          case   32: _i32(cx, scope); return;
          // Any id outside 2 to 32, including 1, 0 and negatives, falls through to _i1, so id 1
          // has no case of its own here and shares the default path.
          default:   _i1(cx, scope); return;
        }
    }

    /**
     * Yields the top-level script, id 0, and unlike the other constructor runs no setup method at
     * all.
     */
    public driver_plus() {
        _id = 0;
    }

    public static void main(String[] args) {
        // A fresh id-0 instance is handed to OptRuntime.main together with the command-line
        // arguments, so starting the class runs the top-level script body.
        OptRuntime.main(new driver_plus(), args);
    }

    /**
     * Runs the instance with scope serving both as scope and as this, and with a null argument
     * array, so exec on id 0 executes the script body.
     */
    public final Object exec(Context cx, Scriptable scope) {
        return call(cx, scope, scope, null);
    }

    public final Object call(Context cx, Scriptable scope,
                       Scriptable thisObj, Object[] args)
    {
        // When no outermost call is active on the context, the invocation is handed to
        // ScriptRuntime.doTopCall with the same arguments, so the runtime can set up the top-level
        // call before any body runs.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
// Only reached once a top call is active; the switch picks the body that matches this instance's
// id and returns its result unchanged.
switch (_id) {
  case    1: return _c_anonymous_1(this, cx, scope, thisObj, args);
  case    2: return _c_GameLooper_2(this, cx, scope, thisObj, args);
  case    3: return _c_anonymous_3(this, cx, scope, thisObj, args);
  case    4: return _c_anonymous_4(this, cx, scope, thisObj, args);
  case    5: return _c_anonymous_5(this, cx, scope, thisObj, args);
  case    6: return _c_anonymous_6(this, cx, scope, thisObj, args);
  case    7: return _c_anonymous_7(this, cx, scope, thisObj, args);
  case    8: return _c_Calculator_8(this, cx, scope, thisObj, args);
  case    9: return _c_anonymous_9(this, cx, scope, thisObj, args);
  case   10: return _c_anonymous_10(this, cx, scope, thisObj, args);
  case   11: return _c_anonymous_11(this, cx, scope, thisObj, args);
  case   12: return _c_anonymous_12(this, cx, scope, thisObj, args);
  case   13: return _c_anonymous_13(this, cx, scope, thisObj, args);
  case   14: return _c_anonymous_14(this, cx, scope, thisObj, args);
  case   15: return _c_anonymous_15(this, cx, scope, thisObj, args);
  case   16: return _c_anonymous_16(this, cx, scope, thisObj, args);
  case   17: return _c_anonymous_17(this, cx, scope, thisObj, args);
  case   18: return _c_anonymous_18(this, cx, scope, thisObj, args);
  case   19: return _c_anonymous_19(this, cx, scope, thisObj, args);
  case   20: return _c_anonymous_20(this, cx, scope, thisObj, args);
  case   21: return _c_anonymous_21(this, cx, scope, thisObj, args);
  case   22: return _c_anonymous_22(this, cx, scope, thisObj, args);
  case   23: return _c_anonymous_23(this, cx, scope, thisObj, args);
  case   24: return _c_anonymous_24(this, cx, scope, thisObj, args);
  case   25: return _c_anonymous_25(this, cx, scope, thisObj, args);
  case   26: return _c_anonymous_26(this, cx, scope, thisObj, args);
  case   27: return _c_anonymous_27(this, cx, scope, thisObj, args);
  case   28: return _c_anonymous_28(this, cx, scope, thisObj, args);
  case   29: return _c_anonymous_29(this, cx, scope, thisObj, args);
  case   30: return _c_anonymous_30(this, cx, scope, thisObj, args);
  case   31: return _c_anonymous_31(this, cx, scope, thisObj, args);
  case   32: return _c_anonymous_32(this, cx, scope, thisObj, args);
  // Every id not listed, which includes 0 from the no-argument constructor, runs the top-level
  // script body.
  default: return _c_script_0(this, cx, scope, thisObj, args);
}
    }

    public int getLanguageVersion() { return 0; }

    /**
     * Only ids 2 and 8 carry a name; all other listed ids return an empty string, as does the
     * fallback below.
     */
    public String getFunctionName() {
        switch (_id) {
          case    1: return "";
          case    2: return "GameLooper";
          case    3: return "";
          case    4: return "";
          case    5: return "";
          case    6: return "";
          case    7: return "";
          case    8: return "Calculator";
          case    9: return "";
          case   10: return "";
          case   11: return "";
          case   12: return "";
          case   13: return "";
          case   14: return "";
          case   15: return "";
          case   16: return "";
          case   17: return "";
          case   18: return "";
          case   19: return "";
          case   20: return "";
          case   21: return "";
          case   22: return "";
          case   23: return "";
          case   24: return "";
          case   25: return "";
          case   26: return "";
          case   27: return "";
          case   28: return "";
          case   29: return "";
          case   30: return "";
          case   31: return "";
          case   32: return "";
        }
        // Reached for id 0 and any unlisted id, which therefore also report an empty name.
        return "";
    }

    /**
     * Gives how many of the leading slots are declared parameters; for example id 8 reports 3,
     * matching the three slots it has in getParamAndVarCount.
     */
    public int getParamCount() {
        switch (_id) {
          case    1: return 0;
          case    2: return 2;
          case    3: return 1;
          case    4: return 0;
          case    5: return 1;
          case    6: return 0;
          case    7: return 0;
          case    8: return 3;
          case    9: return 0;
          case   10: return 4;
          case   11: return 1;
          case   12: return 1;
          case   13: return 1;
          case   14: return 3;
          case   15: return 1;
          case   16: return 2;
          case   17: return 1;
          case   18: return 1;
          case   19: return 1;
          case   20: return 1;
          case   21: return 0;
          case   22: return 1;
          case   23: return 1;
          case   24: return 1;
          case   25: return 1;
          case   26: return 1;
          case   27: return 1;
          case   28: return 2;
          case   29: return 2;
          case   30: return 2;
          case   31: return 0;
          case   32: return 1;
        }
        // The top-level script, id 0, declares no parameters.
        return 0;
    }

    /**
     * Counts parameters plus locals, which is never less than getParamCount for the same id; for
     * example id 13 has 1 parameter and 7 slots, so 6 are locals.
     */
    public int getParamAndVarCount() {
        switch (_id) {
          case    1: return 0;
          case    2: return 2;
          case    3: return 2;
          case    4: return 0;
          case    5: return 1;
          case    6: return 3;
          case    7: return 2;
          case    8: return 3;
          case    9: return 0;
          case   10: return 4;
          case   11: return 1;
          case   12: return 1;
          case   13: return 7;
          case   14: return 3;
          case   15: return 1;
          case   16: return 2;
          case   17: return 6;
          case   18: return 4;
          case   19: return 1;
          case   20: return 1;
          case   21: return 0;
          case   22: return 4;
          case   23: return 1;
          case   24: return 5;
          case   25: return 1;
          case   26: return 1;
          case   27: return 2;
          case   28: return 4;
          case   29: return 2;
          case   30: return 2;
          case   31: return 0;
          case   32: return 2;
        }
        // Id 0 gets 16 slots, named by the fallback switch at the end of getParamOrVarName.
        return 16;
    }

    /**
     * Slots are indexed from 0 with parameters first, so for id 18, which has 1 parameter and 4
     * slots, index 0 white_or_black_or_all is the parameter and indexes 1 to 3 are locals.
     */
    public String getParamOrVarName(int index) {
        switch (_id) {
          // Ids with zero slots return null, since no index is valid for them.
          case    1: return null;
          // Each inner switch names only indexes 1 and up; index 0 or any unlisted index leaves it
          // and takes the return below, so for id 2 index 0 gives initialGame and index 1 gives
          // calcList.
          case    2: switch (index) {
              case    1: return "calcList";
          }
          return "initialGame";
          case    3: switch (index) {
              case    1: return "i";
          }
          return "game";
          case    4: return null;
          // Id 5 has a single slot, so every index yields oneCalc without checking the index.
          case    5: return "oneCalc";
          case    6: switch (index) {
              case    1: return "i";
              case    2: return "calc";
          }
          return "currentBoard";
          case    7: switch (index) {
              case    1: return "calcName";
          }
          return "i";
          case    8: switch (index) {
              case    1: return "func";
              case    2: return "rst";
          }
          return "nm";
          case    9: return null;
          case   10: switch (index) {
              case    1: return "pieceWeight";
              case    2: return "filterFunc";
              case    3: return "calcName";
          }
          return "x_or_y";
          case   11: return "pieceID";
          case   12: return "pieceEntry";
          // Id 13 has 1 parameter and 7 slots, so index 0 board is its only parameter and indexes
          // 1 to 6, from pList to pieceData, are locals.
          case   13: switch (index) {
              case    1: return "pList";
              case    2: return "pieceList";
              case    3: return "i";
              case    4: return "sum_mass_pos";
              case    5: return "total_mass";
              case    6: return "pieceData";
          }
          return "board";
          case   14: switch (index) {
              case    1: return "filterFunc";
              case    2: return "calcName";
          }
          return "pieceWeight";
          case   15: return "pieceID";
          case   16: switch (index) {
              case    1: return "board";
          }
          return "pieceEntry";
          case   17: switch (index) {
              case    1: return "pList";
              case    2: return "pieceList";
              case    3: return "i";
              case    4: return "total_mass";
              case    5: return "pieceData";
          }
          return "board";
          case   18: switch (index) {
              case    1: return "weightedCount";
              case    2: return "copyEvalFunc";
              case    3: return "filterFunction";
          }
          return "white_or_black_or_all";
          case   19: return "pieceEntry";
          case   20: return "pieceEntry";
          case   21: return null;
          case   22: switch (index) {
              case    1: return "pList";
              case    2: return "pieceList";
              case    3: return "i";
          }
          return "board";
          case   23: return "reflect_or_rotate";
          case   24: switch (index) {
              case    1: return "i";
              case    2: return "pieceEntry";
              case    3: return "j";
              case    4: return "cpEntry";
          }
          return "board";
          case   25: return "dir";
          case   26: return "dir";
          case   27: switch (index) {
              case    1: return "pDict";
          }
          return "pType";
          case   28: switch (index) {
              case    1: return "weighted_or_unweighted";
              case    2: return "filterFunction";
              case    3: return "pieceWeight";
          }
          return "white_or_black_or_all";
          case   29: switch (index) {
              case    1: return "board";
          }
          return "pieceEntry";
          case   30: switch (index) {
              case    1: return "board";
          }
          return "pieceEntry";
          case   31: return null;
          case   32: switch (index) {
              case    1: return "pDict";
          }
          return "pType";
        }
        // Only reached for id 0 and unlisted ids; indexes 1 to 15 name the top-level script's
        // variables, the 16 slots that getParamAndVarCount reports.
        switch (index) {
          case    1: return "i";
          case    2: return "arg";
          case    3: return "gameList";
          case    4: return "gameLooper";
          case    5: return "calcType";
          case    6: return "currentGame";
          case    7: return "GameLooper";
          case    8: return "Calculator";
          case    9: return "CenterOfMass";
          case   10: return "PieceCount";
          case   11: return "AveragePieceValue";
          case   12: return "Symmetry";
          case   13: return "TotalisticUnweightedCenter";
          case   14: return "TotalisticWeightedCenter";
          case   15: return "PieceCountVars";
        }
        // Index 0 of the top-level script, and any index above 15, yields CLIArgs.
        return "CLIArgs";
    }

    /**
     * Picks which function body and metadata this instance stands for; in the shown code it is
     * assigned only in the constructors.
     */
    private int _id;

    /**
     * Boxed constants are held in static fields, so each is created once when the class loads and
     * can be shared by all instances.
     */
    private static Integer _k0 = 2;

    /**
     * The double value is boxed once through OptRuntime.wrapDouble at class load rather than on
     * every use.
     */
    private static Double _k1 = OptRuntime.wrapDouble(3.5);

    private static Integer _k2 = 3;

    private static Integer _k3 = 7;

    private static Integer _k4 = 10;

/*
 * Implements the Rhino NativeFunction hook getParamOrVarConst, which reports whether a parameter
 * or variable slot of a function is a const binding. The private _id selects the function being
 * asked about, and a nested switch then examines the slot index. Every branch, including each
 * fall-through path, returns false, so no slot of any id is ever reported constant and the method
 * has no side effects. The result depends only on _id and index, so marking a slot constant means
 * changing the return at the matching case label.
 */
    /**
     * Takes a slot index and returns false for every input, including 0 and negative indices,
     * which match no case label and reach a fallback return instead.
     */
    @Override
    public boolean getParamOrVarConst(int index)
    {
        // The case labels are not in numeric order, but together they cover every id from 1 to 32
        // exactly once, so reordering them changes nothing.
        switch (this._id)
        {
            // Ids with a bare return, such as 1, answer without looking at index at all.
            case 1:
                return false;
            case 2:
                // For id 2 only index 1 has a label; any other index drops out of this inner
                // switch to the return after it.
                switch (index)
                {
                    case 1:
                        return false;
                }
                // Fallback for id 2 when index is not 1, for example 0 or 5, giving the same false
                // as the labelled case.
                return false;
            case 3:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
            case 8:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                }
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 9:
                return false;
            case 6:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                }
                return false;
            case 7:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
            case 10:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                }
                return false;
            case 11:
                return false;
            case 12:
                return false;
            case 17:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                    case 4:
                        return false;
                    case 5:
                        return false;
                }
                return false;
            case 19:
                return false;
            case 22:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                }
                return false;
            // Id 13 lists the most indices, 1 through 6; _id 13 with index 6 ends at the last
            // label below, while index 7 reaches the return after the inner switch, and both give
            // false.
            case 13:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                    case 4:
                        return false;
                    case 5:
                        return false;
                    case 6:
                        return false;
                }
                return false;
            case 14:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                }
                return false;
            case 15:
                return false;
            case 16:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
            case 24:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                    case 4:
                        return false;
                }
                return false;
            case 31:
                return false;
            case 18:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                }
                return false;
            case 21:
                return false;
            case 28:
                switch (index)
                {
                    case 1:
                        return false;
                    case 2:
                        return false;
                    case 3:
                        return false;
                }
                return false;
            case 20:
                return false;
            case 32:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
            case 30:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
            case 25:
                return false;
            case 23:
                return false;
            case 26:
                return false;
            case 29:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
            case 27:
                switch (index)
                {
                    case 1:
                        return false;
                }
                return false;
        }
        // Reached only when _id matched none of 1 to 32; this switch lists indices 1 through 15,
        // so _id 0 with index 3 returns at case 3, while index 20 falls through to the final
        // return.
        switch (index)
        {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return false;
            case 11:
                return false;
            case 12:
                return false;
            case 13:
                return false;
            case 14:
                return false;
            case 15:
                return false;
        }
        // Last resort for an unmatched id combined with an index outside 1 to 15; it ensures every
        // call path returns a value.
        return false;
    }

/*
 * Runs a command-line batch analysis of games through the Rhino JavaScript runtime. It prints a
 * greeting, imports Java parser, model, calculator, pattern and graphing classes into the script
 * scope, and turns the script's arguments into switches held in the CLIArgs object. The file named
 * by the last argument is parsed into a list of games, and one GameLooper gets a fixed set of
 * calculators before any game is processed. Each game is then opened, calculated, optionally read
 * out, and closed, in that order. Script state such as CLIArgs, i, arg, file, gameList, gameLooper
 * and calcType lives as names in the shared scope, not in Java locals.
 */
    /**
     * Runs the whole script body top to bottom and returns the value of the final print call. The
     * script object itself is passed in first so initScript can set it up against the given
     * this-object and scope before any name is looked up.
     */
    private static Object _c_script_0(driver_plus script, Context cx, Scriptable scope, Scriptable thisObj,
            Object[] args) {
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        // Registers two function objects in the scope before any other statement runs, so the
        // statements below can look them up by name.
        OptRuntime.initFunction(new driver_plus(scope, cx, 2), 1, scope, cx);
        OptRuntime.initFunction(new driver_plus(scope, cx, 8), 1, scope, cx);
        // Binds these names in scope to new function objects, each built with a different integer
        // passed to the constructor, before any statement below calls them by name.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "CenterOfMass"), new driver_plus(scope, cx, 10), cx, scope, "CenterOfMass");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "PieceCount"), new driver_plus(scope, cx, 14), cx, scope, "PieceCount");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "AveragePieceValue"), new driver_plus(scope, cx, 18), cx, scope, "AveragePieceValue");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "Symmetry"), new driver_plus(scope, cx, 23), cx, scope, "Symmetry");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "TotalisticUnweightedCenter"), new driver_plus(scope, cx, 25), cx, scope, "TotalisticUnweightedCenter");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "TotalisticWeightedCenter"), new driver_plus(scope, cx, 26), cx, scope, "TotalisticWeightedCenter");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "PieceCountVars"), new driver_plus(scope, cx, 28), cx, scope, "PieceCountVars");
        OptRuntime.callName(new Object[] { "Hello, World!" }, "print", cx, scope);
        // Makes Parser visible by its short name in scope. The parseGames call further down finds
        // it through that name.
        OptRuntime.callName(
            new Object[] {
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.getObjectProp(
                                ScriptRuntime.name(cx, scope, "Packages"), 
                                "org", cx, scope
                            ), "melvanex", cx, scope), "parse", cx, scope), "Parser", cx, scope)
            }, "importClass", cx, scope
        );
        OptRuntime.callName(
            new Object[] {
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.getObjectProp(
                                ScriptRuntime.name(cx, scope, "Packages"), 
                                "org", cx, scope
                            ), "melvanex", cx, scope), "model", cx, scope), "Game", cx, scope)
            }, "importClass", cx, scope
        );
        // Imports a whole package rather than one class, so any of its classes can be looked up by
        // short name in scope.
        OptRuntime.callName(
            new Object[] {
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.name(cx, scope, "Packages"), 
                            "org", cx, scope
                        ), "melvanex", cx, scope), "calculator", cx, scope)
            }, "importPackage", cx, scope
        );
        OptRuntime.callName(
            new Object[] {
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.getObjectProp(
                                ScriptRuntime.name(cx, scope, "Packages"), 
                                "org", cx, scope
                            ), "melvanex", cx, scope), "pattern", cx, scope), "PatternFinder", cx, scope)
            }, "importClass", cx, scope
        );
        OptRuntime.callName(
            new Object[] {
                ScriptRuntime.getObjectProp(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(
                            ScriptRuntime.getObjectProp(
                                ScriptRuntime.name(cx, scope, "Packages"), 
                                "org", cx, scope
                            ), "melvanex", cx, scope), "graphing", cx, scope), "GraphUtility", cx, scope)
            }, "importClass", cx, scope
        );
        // Defaults: no file location (an empty string that the file path is appended to), verbose
        // off, graphs on. Switches only change these when a matching argument is seen.
        ScriptRuntime.setName(
            ScriptRuntime.bind(cx, scope, "CLIArgs"), 
            ScriptRuntime.newObjectLiteral(
                new Object[] { "fileLoc", "verbose", "graphs" }, 
                new Object[] { "", Boolean.FALSE, Boolean.TRUE, },
                null, cx, scope
            ), cx, scope, "CLIArgs"
        );
        // Command-line switches; any other argument must be the last one and names the game file.
        for (
            Object argsIter = ScriptRuntime.enumInit(ScriptRuntime.name(cx, scope, "arguments"), cx, 0); 
            ScriptRuntime.toBoolean(ScriptRuntime.enumNext(argsIter));

        ) {
            // For-in over arguments yields each index as a key, so i is the position and not the
            // value. The unknown-argument check below compares it against the argument count.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), ScriptRuntime.enumId(argsIter, cx), cx, scope, "i");
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "arg"), 
                ScriptRuntime.getObjectElem(
                    ScriptRuntime.name(cx, scope, "arguments"), 
                    ScriptRuntime.name(cx, scope, "i"), cx, scope
                ), cx, scope, "arg"
            );
            // indexOf returns 0 only when arg starts with the switch text, so this is a prefix
            // test. For example "-v:false" gives 0 and matches, "x-v" gives 1 and does not.
            Object verboseFlag = !ScriptRuntime.eq(
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                    ScriptRuntime.lastStoredScriptable(cx), "-v", cx, scope
                ), 
                OptRuntime.zeroObj
             ) ? Boolean.FALSE : Boolean.TRUE;
            // The longer forms are tried only when the earlier ones failed. The first match stops
            // the chain, so verboseFlag ends TRUE if arg starts with "-v" or "--verbose", or is
            // "/v" alone or before a colon, so that an absolute path such as "/var/x.pgn" is no
            // switch.
            if (!ScriptRuntime.toBoolean(verboseFlag)) {
                verboseFlag = !ScriptRuntime.eq(
                    OptRuntime.call1(
                        ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                        ScriptRuntime.lastStoredScriptable(cx), "--verbose", cx, scope
                    ), 
                    OptRuntime.zeroObj
                 ) ? Boolean.FALSE : Boolean.TRUE;
                if (!ScriptRuntime.toBoolean(verboseFlag)) {
                    verboseFlag = !ScriptRuntime.eq(
                        OptRuntime.call1(
                            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "arg"), ":", cx), "indexOf", cx, scope), 
                            ScriptRuntime.lastStoredScriptable(cx), "/v:", cx, scope
                        ), 
                        OptRuntime.zeroObj
                     ) ? Boolean.FALSE : Boolean.TRUE;
                }
            }
            // An argument that is not a verbose switch is tested as a graphs switch next, and only
            // then treated as a file name.
            if (!ScriptRuntime.shallowEq(verboseFlag, Boolean.TRUE)) {
                // Same prefix test as for verbose. "-g", "--graphs" and "/g" are tried in that
                // order until one matches; "/g" only alone or before a colon.
                Object graphsFlag = !ScriptRuntime.eq(
                    OptRuntime.call1(
                        ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                        ScriptRuntime.lastStoredScriptable(cx), "-g", cx, scope
                    ), 
                    OptRuntime.zeroObj
                 ) ? Boolean.FALSE : Boolean.TRUE;
                if (!ScriptRuntime.toBoolean(graphsFlag)) {
                    graphsFlag = !ScriptRuntime.eq(
                        OptRuntime.call1(
                            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                            ScriptRuntime.lastStoredScriptable(cx), "--graphs", cx, scope
                        ), 
                        OptRuntime.zeroObj
                     ) ? Boolean.FALSE : Boolean.TRUE;
                    if (!ScriptRuntime.toBoolean(graphsFlag)) {
                        graphsFlag = !ScriptRuntime.eq(
                            OptRuntime.call1(
                                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "arg"), ":", cx), "indexOf", cx, scope), 
                                ScriptRuntime.lastStoredScriptable(cx), "/g:", cx, scope
                            ), 
                            OptRuntime.zeroObj
                         ) ? Boolean.FALSE : Boolean.TRUE;
                    }
                }
                // Not a recognised switch, so the argument has to be the game file.
                if (!ScriptRuntime.shallowEq(graphsFlag, Boolean.TRUE)) {
                    // Loose equality compares the for-in key against arguments.length - 1. With
                    // three arguments, only index 2 may be a file. A non-switch at index 0 or 1
                    // throws instead.
                    if (!ScriptRuntime.eq(
                        ScriptRuntime.name(cx, scope, "i"), 
                        OptRuntime.wrapDouble(
                            ScriptRuntime.toNumber(
                                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "arguments"), "length", cx, scope)
                            ) - 
                            ScriptRuntime.toNumber(OptRuntime.oneObj)
                        )
                    )) {
                        // The message wraps the bad argument in arrows. For an argument foo it
                        // reads "Unknown argument -->foo<--".
                        throw new JavaScriptException(
                            ScriptRuntime.newObject(
                                ScriptRuntime.name(cx, scope, "Error"), 
                                cx, scope, new Object[] {
                                    ScriptRuntime.add(
                                        (Object) ScriptRuntime.add("Unknown argument -->", 
                                        ScriptRuntime.name(cx, scope, "arg")), 
                                        "<--"
                                    )
                                }
                            ), "driver_plus.js", 52
                        );
                    }
                    // Builds a java.io.File from the argument. A relative path is taken against
                    // the process's working directory.
                    ScriptRuntime.setName(
                        ScriptRuntime.bind(cx, scope, "file"), 
                        ScriptRuntime.newObject(
                            ScriptRuntime.getObjectProp(
                                ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "java"), "io", cx, scope), 
                                "File", cx, scope
                            ), 
                            cx, scope, new Object[] { ScriptRuntime.name(cx, scope, "arg") }
                        ), cx, scope, "file"
                    );
                    // Stops the whole run when the path does not exist, before any parsing starts.
                    if (!ScriptRuntime.toBoolean(
                        OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "file"), "exists", cx, scope)
                    )) {
                        throw new JavaScriptException(
                            ScriptRuntime.newObject(
                                ScriptRuntime.name(cx, scope, "Error"), 
                                cx, scope, new Object[] { "Not a valid file" }
                            ), "driver_plus.js", 49
                        );
                    }
                    Object cliArgs = ScriptRuntime.name(cx, scope, "CLIArgs");
                    // Appends the canonical path to fileLoc. Only the last argument can reach this
                    // point, so the empty default becomes just that one path.
                    ScriptRuntime.setObjectElem(
                        cliArgs, "fileLoc",  
                            ScriptRuntime.add(
                                ScriptRuntime.getObjectElem(cliArgs, "fileLoc", cx), 
                                OptRuntime.callProp0(
                                    ScriptRuntime.name(cx, scope, "file"), "getCanonicalPath", cx, scope
                                )
                            , cx), 
                        cx
                    );
                    // Skips the switch parsing below, because a file argument has no value part to
                    // read.
                    continue;
                }
                // Looks for a value after a colon, as in "-g:false".
                Object colonIndex = OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                    ScriptRuntime.lastStoredScriptable(cx), ":", cx, scope
                );
                // With no colon (indexOf gives -1), or a colon at index 0 or 1, the value part is
                // ignored and graphs is switched on. For example "-g" gives -1, and 1 < -1 is
                // false, so graphs becomes TRUE.
                if (!ScriptRuntime.cmp_LT(OptRuntime.oneObj, colonIndex)) {
                    ScriptRuntime.setObjectElem(
                        ScriptRuntime.name(cx, scope, "CLIArgs"), "graphs",  
                        Boolean.TRUE 
                        , cx
                    );
                    continue;
                }
                // Takes the text after the first colon, lowercased. Graphs becomes TRUE only when
                // that text is exactly "true". For "-g:False" the colon is at 2, substring(3) is
                // "False", it lowercases to "false", and graphs becomes FALSE. "-g:yes" or "-g:"
                // also give FALSE.
                ScriptRuntime.setObjectElem(
                    ScriptRuntime.name(cx, scope, "CLIArgs"), "graphs",  
                        !ScriptRuntime.shallowEq(
                            OptRuntime.callProp0(
                                OptRuntime.call1(
                                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "substring", cx, scope), 
                                    ScriptRuntime.lastStoredScriptable(cx),  ScriptRuntime.add(
                                        OptRuntime.call1(
                                            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                                            ScriptRuntime.lastStoredScriptable(cx), ":", cx, scope
                                        ), 
                                        OptRuntime.oneObj, cx
                                     ), 
                                    cx, scope
                                ), "toLowerCase", cx, scope
                            ), "true"
                         ) ? Boolean.FALSE : Boolean.TRUE, 
                    cx
                );
                continue;
            }
            // Same value parsing as for graphs, here applied to the verbose switch.
            Object colonIndex = OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                ScriptRuntime.lastStoredScriptable(cx), ":", cx, scope
            );
            // A bare "-v" or "--verbose" (no colon) turns verbose on.
            if (!ScriptRuntime.cmp_LT(OptRuntime.oneObj, colonIndex)) {
                ScriptRuntime.setObjectElem(
                    ScriptRuntime.name(cx, scope, "CLIArgs"), "verbose",  
                    Boolean.TRUE 
                    , cx
                );
                continue;
            }
            // Verbose ends TRUE only for a value of "true" in any case. For example
            // "--verbose:TRUE" has its colon at 9, so substring(10) gives "TRUE", which lowercases
            // to "true".
            ScriptRuntime.setObjectElem(
                ScriptRuntime.name(cx, scope, "CLIArgs"), "verbose",  
                    !ScriptRuntime.shallowEq(
                        OptRuntime.callProp0(
                            OptRuntime.call1(
                                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "substring", cx, scope), 
                                ScriptRuntime.lastStoredScriptable(cx),  ScriptRuntime.add(
                                    OptRuntime.call1(
                                        ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "arg"), "indexOf", cx, scope), 
                                        ScriptRuntime.lastStoredScriptable(cx), ":", cx, scope
                                    ), 
                                    OptRuntime.oneObj, cx
                                 ), 
                                cx, scope
                            ), "toLowerCase", cx, scope
                        ), "true"
                     ) ? Boolean.FALSE : Boolean.TRUE, 
                cx
            );
        }
        // Parses the games from the collected file location. The result is used below only through
        // size() and get(index).
        ScriptRuntime.setName(
            ScriptRuntime.bind(cx, scope, "gameList"), 
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Parser"), "parseGames", cx, scope), 
                ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "CLIArgs"), "fileLoc", cx, scope), cx, scope
            ), cx, scope, "gameList"
        );
        // A single looper is shared by every game. Every calculator is added to it before the
        // first game is opened.
        ScriptRuntime.setName(
            ScriptRuntime.bind(cx, scope, "gameLooper"), 
            ScriptRuntime.newObject(ScriptRuntime.name(cx, scope, "GameLooper"), cx, scope, ScriptRuntime.emptyArgs), cx, scope, "gameLooper"
        );
        // Both totalistic calculators are built by calling named script functions with the string
        // "x" and then handed to addCalculator.
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            OptRuntime.callName(new Object[] { "x" }, "TotalisticUnweightedCenter", cx, scope), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            OptRuntime.callName(new Object[] { "x" }, "TotalisticWeightedCenter", cx, scope), 
            cx, scope
        );
        // Player and weight labels. The loops below pair them up to build calculators.
        ScriptRuntime.setName(
            ScriptRuntime.bind(cx, scope, "calcType"), 
            ScriptRuntime.newObjectLiteral(
                new Object[] { "Players", "Weights" }, 
                new Object[] {
                    OptRuntime.newArrayLiteral(
                        new Object[] { "White", "Black", "Total" }
                        , null, 0, cx, scope
                    ),
                    OptRuntime.newArrayLiteral(
                        new Object[] { "Weighted", "Unweighted" }
                        , null, 0, cx, scope
                    ),
                },
                null, cx, scope
            ), cx, scope, "calcType"
        );
        // For every player, one AveragePieceValue calculator is added, plus one PieceCountVars
        // calculator per weight. With 3 players and 2 weights that is 3 × (1 + 2) = 9 calculators.
        for (
            Object playersIter = ScriptRuntime.enumInit(
                ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "calcType"), "Players", cx, scope), cx, 0
            ); 
            ScriptRuntime.toBoolean(ScriptRuntime.enumNext(playersIter));

        ) {
            // Reuses the scope name i that the argument loop also used. The game loop resets it to
            // 0 before counting again.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), ScriptRuntime.enumId(playersIter, cx), cx, scope, "i");
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
                ScriptRuntime.lastStoredScriptable(cx), 
                OptRuntime.callName(
                    new Object[] { 
                        ScriptRuntime.getObjectElem(
                            ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "calcType"), "Players", cx, scope), 
                            ScriptRuntime.name(cx, scope, "i"), cx, scope
                        )
                    }, "AveragePieceValue", cx, scope
                ), cx, scope
            );
            // The weights array is read once per player, and the inner loop enumerates its index
            // keys into j.
            Object weights = ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "calcType"), "Weights", cx, scope);
            for (
                Object weightsIter = ScriptRuntime.enumInit(weights, cx, 0); 
                ScriptRuntime.toBoolean(ScriptRuntime.enumNext(weightsIter));

            ) {
                ScriptRuntime.setName(
                    ScriptRuntime.bind(cx, scope, "j"), ScriptRuntime.enumId(weightsIter, cx), cx, scope, "j"
                );
                // Passes the player label and the weight label (for example "White" and
                // "Weighted") to PieceCountVars.
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
                    ScriptRuntime.lastStoredScriptable(cx), 
                    OptRuntime.callName(
                        new Object[] { 
                            ScriptRuntime.getObjectElem(
                                ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "calcType"), "Players", cx, scope), 
                                ScriptRuntime.name(cx, scope, "i"), cx, scope
                            ),
                            ScriptRuntime.getObjectElem(
                                ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "calcType"), "Weights", cx, scope), 
                                ScriptRuntime.name(cx, scope, "j"), cx, scope
                            )
                        }, "PieceCountVars", cx, scope
                    ), cx, scope
                );
            }
        }
        // Check calculators are constructed directly as Java-backed objects, one for each side,
        // Black then White.
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorChecks"), cx, scope, new Object[] {
                    "Black"
                }
            ), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorChecks"), cx, scope, new Object[] {
                    "White"
                }
            ), 
            cx, scope
        );
        // Move-time calculators are added for three player strings: empty, "White" and "Black", in
        // that order.
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorMoveTime"), cx, scope, new Object[] {
                    ""
                }
            ), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorMoveTime"), cx, scope, new Object[] {
                    "White"
                }
            ), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorMoveTime"), cx, scope, new Object[] {
                    "Black"
                }
            ), 
            cx, scope
        );
        // These four calculators take no constructor arguments.
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorPawnMovement"), cx, scope, 
                ScriptRuntime.emptyArgs
            ), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorMoveDistance"), cx, scope, 
                ScriptRuntime.emptyArgs
            ), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorWhiteMoveDistance"), cx, scope, 
                ScriptRuntime.emptyArgs
            ), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            ScriptRuntime.newObject(
                ScriptRuntime.name(cx, scope, "JCalculatorBlackMoveDistance"), cx, scope, 
                ScriptRuntime.emptyArgs
            ), 
            cx, scope
        );
        // Two Symmetry calculators are added, one built with "reflect" and one with "rotate".
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            OptRuntime.callName(new Object[] { "reflect" }, "Symmetry", cx, scope), 
            cx, scope
        );
        OptRuntime.call1(
            ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "addCalculator", cx, scope), 
            ScriptRuntime.lastStoredScriptable(cx), 
            OptRuntime.callName(new Object[] { "rotate" }, "Symmetry", cx, scope), 
            cx, scope
        );
        // Resets i, which the loops above left at their last key, so the game loop starts at index
        // 0.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "i"), OptRuntime.zeroObj, cx, scope, "i");
        // size() is called again on each pass, so the bound follows the list's current length.
        while (ScriptRuntime.cmp_LT(
            ScriptRuntime.name(cx, scope, "i"), 
            OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "gameList"), "size", cx, scope)
         )) {
            // Fetches the game at position i and stores it as currentGame for open.
            ScriptRuntime.setName(
                ScriptRuntime.bind(cx, scope, "currentGame"), 
                OptRuntime.call1(
                    ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameList"), "get", cx, scope), 
                    ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "i"), cx, scope
                ), cx, scope, "currentGame");
            // Opens the game, runs every calculator, prints only in verbose mode, then closes.
            // Each game goes through this fixed order before i advances.
            OptRuntime.call1(
                ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "gameLooper"), "open", cx, scope), 
                ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "currentGame"), cx, scope
            );
            OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "gameLooper"), "calculate", cx, scope);
            // In verbose mode, a dashed separator is printed before each game's read output, to
            // keep the games apart.
            if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "CLIArgs"), "verbose", cx, scope))) {
                OptRuntime.callName(new Object[] { "-----------------------------------" }, "print", cx, scope);
                OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "gameLooper"), "read", cx, scope);
            }
            OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "gameLooper"), "close", cx, scope);
            ScriptRuntime.nameIncrDecr(scope, "i", cx, 2);
        }
        // Graphs default to on, so this runs unless a graphs switch gave a value other than
        // "true".
        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, scope, "CLIArgs"), "graphs", cx, scope))) {
            // Hands a function object to a new java.lang.Thread and starts it. start returns at
            // once, so "Done" below can print while that thread is still working.
            OptRuntime.callProp0(
                ScriptRuntime.newObject(
                    ScriptRuntime.getObjectProp(
                        ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "java"), "lang", cx, scope), 
                        "Thread", cx, scope
                    ), 
                    cx, scope, 
                    new Object[] { new driver_plus(scope, cx, 1) }
                ), 
                "start", cx, scope
            );
        }
        // The value returned by print becomes the script's result.
        return OptRuntime.callName(new Object[] { "Done" }, "print", cx, scope);
    }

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
            // currentGame always starts as null, so a looper built with no arguments has no open
            // game.
            ScriptRuntime.setObjectProp(thisObj, "currentGame", null, context);
            Object argCount = ScriptRuntime.getObjectProp(
                    ScriptRuntime.name(context, activation, "arguments"), "length", context, activation);
            // A test of 0 < arguments.length: GameLooper(g) stores g as currentGame, while
            // GameLooper() leaves it null.
            if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, argCount)) {
                ScriptRuntime.setObjectProp(thisObj, "currentGame",
                        ScriptRuntime.name(context, activation, "initialGame"), context);
            }
            // calcs is always set to a fresh empty array first, so the methods below can rely on
            // it having a length.
            ScriptRuntime.setObjectProp(thisObj, "calcs",
                    OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, activation), context);
            argCount = ScriptRuntime.getObjectProp(
                    ScriptRuntime.name(context, activation, "arguments"), "length", context, activation);
            // Only when at least two arguments were passed (1 < arguments.length) is calcs
            // replaced by a copy of calcList, calcList.slice().
            if (ScriptRuntime.cmp_LT(OptRuntime.oneObj, argCount)) {
                ScriptRuntime.setObjectProp(thisObj, "calcs",
                        OptRuntime.callProp0(ScriptRuntime.name(context, activation, "calcList"), "slice",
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
        Object currentGame = ScriptRuntime.getObjectProp(thisObj, "currentGame", context);
        // The test uses Java reference equality against null and Undefined.instance, so a falsy
        // value such as false or 0 still counts as an open game and leads to the error below.
        if (currentGame == null || currentGame == Undefined.instance) {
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
        Object currentGame = ScriptRuntime.getObjectProp(thisObj, "currentGame", context);
        if (currentGame == null || currentGame == Undefined.instance) {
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
                                // to addVariable("m", 3) on the looper's currentGame.
                                OptRuntime.call2(
                                        ScriptRuntime.getPropFunctionAndThis(
                                                ScriptRuntime.getObjectProp(thisObj, "currentGame", context),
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
                        catchParent = activation;
                    } catch (EvaluatorException ex) {
                        caught = ex;
                        catchParent = activation;
                    } catch (EcmaError ex) {
                        caught = ex;
                        catchParent = activation;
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
        Object currentGame = ScriptRuntime.getObjectProp(thisObj, "currentGame", context);
        if (currentGame == null || currentGame == Undefined.instance) {
            Scriptable error = ScriptRuntime.newObject(
                    ScriptRuntime.name(context, parentScope, "Error"),
                    context,
                    parentScope,
                    new Object[] { "GameLooper - NoGameOpenedToRead" });
            throw new JavaScriptException(error, "driver_plus.js", 213);
        }
        // print is a function resolved by name in the enclosing scope. The getId receiver is the
        // looper's currentGame.
        OptRuntime.callName(
                new Object[] {
                        ScriptRuntime.add(
                                "Reading Game: ",
                                OptRuntime.callProp0(
                                        ScriptRuntime.getObjectProp(thisObj, "currentGame", context),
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
            Object calcName = ScriptRuntime.getObjectProp(
                    ScriptRuntime.getObjectElem(
                            ScriptRuntime.getObjectProp(thisObj, "calcs", context),
                            index,
                            context,
                            parentScope),
                    "name",
                    context,
                    parentScope);
            OptRuntime.callName(
                    new Object[] { ScriptRuntime.add("\tCalculator:", calcName) }, "print",
                    context,
                    parentScope);
            OptRuntime.callName(
                    new Object[] {
                            ScriptRuntime.add(
                                    "\t",
                                    OptRuntime.call1(
                                            ScriptRuntime.getPropFunctionAndThis(
                                                    OptRuntime.callProp0(
                                                            ScriptRuntime.getObjectProp(thisObj,
                                                                    "currentGame", context),
                                                            "getVarData",
                                                            context,
                                                            parentScope),
                                                    "get",
                                                    context,
                                                    parentScope),
                                            ScriptRuntime.lastStoredScriptable(context),
                                            calcName,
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
                ScriptRuntime.getObjectProp(thisObj, "currentGame", context),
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
     * Default piece weight: ignores the piece and always returns 1, so every piece counts
     * equally.
     */
    private static Object _c_anonymous_11(
            driver_plus fn, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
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
        return Boolean.TRUE;
    }

    /**
     * Like the other _i methods, it only hands scope to initScriptFunction and does no other
     * setup.
     */
    private final void _i12(Context context, Scriptable scope) {
        this.initScriptFunction(context, scope);
    }

/*
 * Provides JavaScript functions, running on Rhino, that score a board by walking the list returned
 * by its exportPiecesToList. Factory bodies build Calculator objects from a name and an evaluator
 * function, and store default or colour-specific callbacks as names in their activation. Evaluator
 * bodies resolve pieceWeight, filterFunc, filterFunction and copyEvalFunc by name from their
 * parent scope, so they see whatever values a factory bound there. Each evaluator first copies the
 * pieces that pass the filter into a fresh array. It then sums, averages or takes a weighted mean
 * over that array.
 */
  // Weighted center of mass of the filtered pieces along "x_or_y"
  private static Object _c_anonymous_13(driver_plus self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      Scriptable parentScope = self.getParentScope();
      // Pads args with undefined so that args[0] exists even on a zero-argument call. In that case
      // board is undefined, and the exportPiecesToList call throws a JavaScript TypeError.
      if (args.length<1) args = ScriptRuntime.padArguments(args,1);
      
      Object board = args[0];
      
      final Object undef = Undefined.instance;
      Object pieceList = undef;
      Object pieces = undef;
      Object piece = undef;
      Object totalWeight = undef;
      Object center = undef;
      
      // The list is fetched once and must provide size() and get(index). size() is called again on
      // every loop test.
      pieceList = OptRuntime.callProp0(board,"exportPiecesToList",cx, parentScope);
      
      pieces = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs,null,0,cx,parentScope);
      
      Double c;

      // The counter is a boxed Double compared with cmp_LT, so JavaScript number rules apply. Each
      // piece that passes is fetched twice with get(c): once for the filter and once for push.
      for (c = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(c, OptRuntime.callProp0(pieceList, "size", cx, parentScope)); c = OptRuntime.wrapDouble(ScriptRuntime.toNumber(c) + 1.0)) {
         // filterFunc is looked up by name from the parent scope and called with the piece only.
         // The weight-sum body also passes the board.
         if (ScriptRuntime.toBoolean(
         OptRuntime.callName(new Object[] { 
         OptRuntime.call1(
         ScriptRuntime.getPropFunctionAndThis(pieceList,"get",cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), c, cx, parentScope) 
         },
         "filterFunc",cx, parentScope))) {
    				// getPropFunctionAndThis stores the receiver that lastStoredScriptable reads,
    				// so the two calls must stay adjacent. Java evaluates arguments left to right,
    				// so push's receiver is read before the nested get call stores its own.
    				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieces,"push",cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
    				OptRuntime.call1(
    				ScriptRuntime.getPropFunctionAndThis(pieceList,"get",cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), c, cx, parentScope) 
    				,cx, parentScope);
         }
      }
      
      // Both axis sums start at 0, so the first add is numeric.
      center = ScriptRuntime.newObjectLiteral(new Object[] { "x", "y" },new Object[] { OptRuntime.zeroObj, OptRuntime.zeroObj },null,cx,parentScope);
          
      totalWeight = OptRuntime.zeroObj;
      
      Double c1;
      
      // sum weight * coordinate per axis, and the total weight
      for (c1 = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(c1, ScriptRuntime.getObjectProp(pieces, "length", cx,parentScope)); c1 = OptRuntime.wrapDouble(ScriptRuntime.toNumber(c1) + 1.0)) {
         piece = ScriptRuntime.getObjectElem(pieces, c1,cx, parentScope);
     	
         // x accumulates pieceWeight(piece.get(0)) * piece.get(1). For example, two pieces of
         // weight 1 at x 2 and x 4 give x = 6.
         ScriptRuntime.setObjectElem(center, "x", ScriptRuntime.add(ScriptRuntime.getObjectElem(center, "x", cx),OptRuntime.wrapDouble(
        		 ScriptRuntime.toNumber(
        			OptRuntime.callName(new Object[] {
        			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(piece,"get",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, parentScope) 
        			},
        			"pieceWeight",cx,parentScope)) *
        		 ScriptRuntime.toNumber( OptRuntime.call1(
        		 ScriptRuntime.getPropFunctionAndThis(piece,"get",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.oneObj, cx, parentScope) 
        		 )),cx),cx);
    		 
    		 // y uses the same weight times piece.get(_k0), that is element 2.
    		 ScriptRuntime.setObjectElem(center, "y", ScriptRuntime.add(ScriptRuntime.getObjectElem(center, "y", cx),OptRuntime.wrapDouble(
    		 ScriptRuntime.toNumber(
    				 OptRuntime.callName(new Object[] {
    				 OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(piece,"get",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx),OptRuntime.zeroObj, cx, parentScope) 		 
    				 }, 
    				 "pieceWeight",cx,parentScope)) * 
    		 ScriptRuntime.toNumber(
    				 OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(piece,"get",cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), _k0, cx, parentScope) 
    		 )),cx),cx);
    		 // totalWeight grows through ScriptRuntime.add, which follows JavaScript +. When the
    		 // weight function always returns 1, totalWeight equals the number of kept pieces.
    		 totalWeight = ScriptRuntime.add(totalWeight,
    		 OptRuntime.callName(new Object[] { 
    				 OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(piece,"get",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, parentScope) 
    		 }, "pieceWeight",cx,parentScope),cx);
      }
      
      String resultName = "center_of_mass";
       
       // bind locates the scope holding center_of_mass, and setName writes the quotient there. The
       // result is then read back by name, so the return value is whatever that lookup yields.
       final Scriptable resultScope = ScriptRuntime.bind(cx,parentScope,resultName);
       // Divides the sum for the axis named by x_or_y by totalWeight. For example, x = 6 over
       // weight 2 gives 3. With no kept pieces both values are 0 and the division gives NaN. An
       // axis name other than x or y reads undefined, which also gives NaN.
       ScriptRuntime.setName(
       resultScope,
       OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectElem(center,ScriptRuntime.name(cx, parentScope, "x_or_y"),cx,parentScope)) /
		 ScriptRuntime.toNumber(totalWeight)
       ),
       cx,parentScope,resultName);
       
       return ScriptRuntime.name(cx,parentScope,resultName);
  }
  
  /**
   * Delegates to initScriptFunction, which sets this function's parent scope and prototype. The
   * other _i methods do the same for their bodies.
   */
  private final void _i13( Context cx, Scriptable scope) {
      this.initScriptFunction(cx, scope);
  }
  
  
  
  private static Object _c_anonymous_14(driver_plus self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      // Parameters live on a real activation object because the body reads and rewrites them by
      // name. The functions created below are also handed this activation.
      Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
      // Paired with exitActivationFunction in finally. The activation is popped even if the
      // Calculator constructor throws, keeping the context's activation stack balanced.
      ScriptRuntime.enterActivationFunction(cx, activation);
      try{

      // missing arguments fall back to defaults
      Scriptable pieceWeightScope = ScriptRuntime.bind(cx, activation, "pieceWeight");
  
      // toBoolean treats undefined, null, 0, NaN, false and the empty string alike, so any of
      // these is replaced by the default.
      Object weightVal = ScriptRuntime.name(cx, activation, "pieceWeight");
      // The default is a new function object of this class, created over the activation with the
      // number 15.
      if(!ScriptRuntime.toBoolean(weightVal)) weightVal = new driver_plus(activation, cx, 15);
      // Writes into the scope that bind located before the read. Later lookups of pieceWeight from
      // the activation therefore see the settled value.
      ScriptRuntime.setName(pieceWeightScope, weightVal, cx, activation, "pieceWeight"); 
      
      Scriptable filterFuncScope = ScriptRuntime.bind(cx, activation, "filterFunc");

      Object filterVal = ScriptRuntime.name(cx, activation, "filterFunc");
      if(!ScriptRuntime.toBoolean(filterVal)) filterVal = new driver_plus(activation, cx, 16);
      ScriptRuntime.setName(filterFuncScope, filterVal, cx, activation,"filterFunc"); 

      Scriptable calcNameScope = ScriptRuntime.bind(cx, activation, "calcName");

      Object nameVal = ScriptRuntime.name(cx, activation, "calcName");
      // A falsy calcName becomes "PieceCount".
      if(!ScriptRuntime.toBoolean(nameVal)) nameVal = "PieceCount";
      ScriptRuntime.setName(calcNameScope, nameVal, cx, activation,"calcName");

      // Runs new Calculator(calcName, evaluator), with Calculator resolved by name. The evaluator
      // is created over this activation after pieceWeight and filterFunc are settled.
      return ScriptRuntime.newObject(
	ScriptRuntime.name(cx, activation, "Calculator"), cx, activation, new Object[] {
	ScriptRuntime.name(cx, activation, "calcName"),
	new driver_plus(activation,cx,17)
	});
    }
    finally{
        ScriptRuntime.exitActivationFunction(cx);
    }

  }
  
  private final void _i14( Context cx, Scriptable scope) {
      this.initScriptFunction(cx, scope);
  }
  
  // default piece weight
  private static Object _c_anonymous_15(driver_plus self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      // Ignores the piece and returns 1, so every piece weighs the same and weight sums equal piece
      // counts.
      return OptRuntime.oneObj;
  }
   
  private final void _i15( Context cx, Scriptable scope) {
      this.initScriptFunction(cx, scope);
  }
  
  // default filter: accepts every piece
  private static Object _c_anonymous_16(driver_plus self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
    	// Ignores both arguments, so every piece passes.
    	return Boolean.TRUE;
  }
  
  private final void _i16( Context cx, Scriptable scope) {
      this.initScriptFunction(cx, scope);
  }
  
  // sum of the weights of the filtered pieces
  private static Object _c_anonymous_17(driver_plus self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      Scriptable parentScope = self.getParentScope();
      if (args.length<1) args = ScriptRuntime.padArguments(args,1);
      
      Object board = args[0];
      
      final Object undef = Undefined.instance;
      Object pieceList = undef;
      Object pieces = undef;
      Object piece = undef;
      Object weightSum = undef;
      
      pieceList = OptRuntime.callProp0(board,"exportPiecesToList",cx, parentScope);

      pieces = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs,null,0,cx,parentScope);
      
      Double c1;

      // Uses the same two-pass pattern as the center-of-mass body, but filterFunc receives (piece,
      // board) here.
      for (c1 = OptRuntime.zeroObj; ScriptRuntime.cmp_LT( c1, OptRuntime.callProp0(pieceList, "size",cx,parentScope)); c1 = OptRuntime.wrapDouble(ScriptRuntime.toNumber(c1) + 1.0)) {
         if (ScriptRuntime.toBoolean(
         OptRuntime.callName(new Object[] { 
         OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieceList,"get",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), c1, cx, parentScope), 
         board },
         "filterFunc", cx, parentScope))) {
      				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieces,"push",cx, parentScope), ScriptRuntime.lastStoredScriptable(cx),
      				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieceList,"get",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), c1, cx, parentScope) 
      				, cx, parentScope);
         }
      }
      
      Double c2;
      
      weightSum = OptRuntime.zeroObj;

      for (c2 = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(c2, ScriptRuntime.getObjectProp(pieces, "length",cx,parentScope)); c2 = OptRuntime.wrapDouble(ScriptRuntime.toNumber(c2) + 1.0)) {
          piece = ScriptRuntime.getObjectElem(pieces, c2,cx,parentScope);
          // Adds pieceWeight(piece.get(0)) for each kept piece. For example, kept pieces weighing
          // 1, 1 and 3 give 5. An empty list returns the starting 0.
          weightSum = ScriptRuntime.add(weightSum,OptRuntime.callName(
          new Object[] { OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(piece,"get",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, parentScope) }
          , "pieceWeight",cx,parentScope),cx);
    		   
       }
      return weightSum;
      
  }

  private final void _i17( Context cx, Scriptable scope) {
      this.initScriptFunction(cx, scope);
  }
  
  private static Object _c_anonymous_18(driver_plus self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      // Uses an activation for the same reason as the other factory: the body binds names that the
      // created functions look up later.
      Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
      ScriptRuntime.enterActivationFunction(cx, activation);
      try{

      Scriptable weightedCountScope = ScriptRuntime.bind(cx, activation, "weightedCount");

      Object constructor = ScriptRuntime.name(cx, activation, "PieceCountVars");
      Object color = ScriptRuntime.name(cx, activation, "white_or_black_or_all");
          
      // Runs new PieceCountVars(colour, "Weighted") and stores the result as weightedCount.
      Object weighted = ScriptRuntime.newObject(constructor, cx, activation, new Object[] {
		color,
		"Weighted"
		});

      ScriptRuntime.setName(
	weightedCountScope,
	weighted, cx, activation, "weightedCount");

      Scriptable copyEvalFuncScope = ScriptRuntime.bind(cx, activation, "copyEvalFunc");

      Object weightedCount = ScriptRuntime.name(cx, activation, "weightedCount");
    
      // Reads evaluate as a plain property value, detached from weightedCount. It is stored as
      // copyEvalFunc so the average evaluator can call it by name.
      Object func = ScriptRuntime.getObjectProp(weightedCount, "evaluate", cx, activation);
      ScriptRuntime.setName(
	copyEvalFuncScope,
	func, cx, activation, "copyEvalFunc");

      // pick the piece filter by colour
      Object filterColor = ScriptRuntime.name(cx, activation, "white_or_black_or_all");
      // shallowEq is strict equality, so only the exact strings "White" and "Black" pick a colour
      // filter. Anything else, including "white" or undefined, takes the branch using the number
      // 21.
      if(!ScriptRuntime.shallowEq("White", filterColor)) {
      	if(!ScriptRuntime.shallowEq("Black", filterColor)) {
        		// Every branch binds filterFunction before the evaluator is created, so the
        		// evaluator's lookup finds the chosen filter.
        		Scriptable filterFuncScope = ScriptRuntime.bind(cx, activation, "filterFunction");

        		func = new driver_plus(activation, cx, 21);
        		ScriptRuntime.setName(
        		filterFuncScope,
        		func, cx, activation, "filterFunction");
      	} 
        else {
        		Scriptable filterFuncScope = ScriptRuntime.bind(cx, activation, "filterFunction");

        		func = new driver_plus(activation, cx, 20);
        		ScriptRuntime.setName(
        		filterFuncScope,
        		func, cx, activation, "filterFunction");
      	}	
      }
      else {
        Scriptable filterFuncScope = ScriptRuntime.bind(cx, activation, "filterFunction");

        func = new driver_plus(activation, cx, 19);
        ScriptRuntime.setName(
          filterFuncScope,
          func, cx, activation, "filterFunction");
      }

      constructor = ScriptRuntime.name(cx, activation, "Calculator");
      color = ScriptRuntime.name(cx, activation, "white_or_black_or_all");
      // The name is the colour followed by " AveragePieceValue", for example "Black
      // AveragePieceValue".
      Object calcName = ScriptRuntime.add(color, " AveragePieceValue");
      // The evaluator is created over this activation with the number 22. The finished Calculator
      // is returned, and the finally block pops the activation.
      Object evalFunc = new driver_plus( activation, cx, 22);
      return ScriptRuntime.newObject(
                                constructor,
                                cx,
                                activation,
                                new Object[] { calcName, evalFunc });
    }
    finally{
      ScriptRuntime.exitActivationFunction(cx);
    }
  }

private final void _i18( Context cx, Scriptable scope) {
      this.initScriptFunction(cx, scope);
  }

// true when the piece's first entry starts with "W"
private static Object _c_anonymous_19(driver_plus self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
  Scriptable parentScope = self.getParentScope();
  if (args.length<1) args = ScriptRuntime.padArguments(args,1);

  // Reads piece.get(0), then calls indexOf("W") on that value.
  Object first = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(args[0], "get", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, parentScope);
  Object index = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(first, "indexOf", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "W", cx, parentScope);

  // eq is loose ==. Index 0 gives true, while -1 (absent) or any later position gives false. For
  // example, "WQ" gives true and "BW" gives false.
  return !ScriptRuntime.eq(index, OptRuntime.zeroObj) ? Boolean.FALSE : Boolean.TRUE;
}

private final void _i19( Context cx, Scriptable scope) {
      this.initScriptFunction(cx, scope);
  }

// true when the piece's first entry starts with "B"
private static Object _c_anonymous_20(driver_plus self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
  Scriptable parentScope = self.getParentScope();
  if (args.length<1) args = ScriptRuntime.padArguments(args,1);

    Object first = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(args[0], "get", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, parentScope);
    // Uses the same test with "B", so "BK" gives true and "WB" gives false.
    Object index = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(first, "indexOf", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "B", cx, parentScope);

    return !ScriptRuntime.eq(index, OptRuntime.zeroObj) ? Boolean.FALSE : Boolean.TRUE;
}

private final void _i20( Context cx, Scriptable scope) {
      this.initScriptFunction(cx, scope);
  }

private static Object _c_anonymous_21(driver_plus self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
    // Never reads args, so it needs no padding and accepts every piece.
    return Boolean.TRUE;
}

private final void _i21( Context cx, Scriptable scope) {
      this.initScriptFunction(cx, scope);
  }

// weighted count divided by the number of filtered pieces
private static Object _c_anonymous_22(driver_plus self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
  Scriptable parentScope = self.getParentScope();
  if (args.length<1) args = ScriptRuntime.padArguments(args,1);
  
  Object board = args[0];
  
  final Object undef = Undefined.instance;
  Object pieceList = undef;
  Object pieces = undef;

  pieceList = OptRuntime.callProp0(board,"exportPiecesToList", cx, parentScope);

  pieces = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs,null,0,cx,parentScope);
  
  Double c;

  // filterFunction is the colour filter bound by the factory, called with (piece, board). The
  // pieces array is kept only for its length.
  for (c = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(c, OptRuntime.callProp0(pieceList, "size", cx, parentScope)); c = OptRuntime.wrapDouble(ScriptRuntime.toNumber(c) + 1.0)) {
     if (ScriptRuntime.toBoolean(OptRuntime.callName(
         new Object[] {
         OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieceList,"get",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx), c, cx, parentScope), board 
         },
         "filterFunction", cx, parentScope))) {
       OptRuntime.call1(
         ScriptRuntime.getPropFunctionAndThis(pieces,"push",cx,parentScope), ScriptRuntime.lastStoredScriptable(cx),
         OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieceList, "get", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), c, cx, parentScope) 
         , cx, parentScope);
     }
  }

  // Divides copyEvalFunc(board) by the kept count. For example, 12 over 4 pieces gives 3. With no
  // kept pieces the division gives an infinity, or NaN when the numerator is also 0.
  return OptRuntime.wrapDouble(ScriptRuntime.toNumber(OptRuntime.callName(new Object[] { board }, "copyEvalFunc", cx, parentScope))
          / ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(pieces, "length", cx, parentScope)));
  
}

private final void _i22( Context cx, Scriptable scope) {
      this.initScriptFunction(cx, scope);
  }

private static Object _c_anonymous_23(driver_plus self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
      ScriptRuntime.enterActivationFunction(cx, activation);
      try{

      Object constructor = ScriptRuntime.name(cx, activation, "Calculator");
      // The literal ends in a space. For example, a reflect_or_rotate of "Rotate" gives
      // "StraightUpSymmetry Rotate".
      Object calcName = ScriptRuntime.add("StraightUpSymmetry ", ScriptRuntime.name(cx, activation, "reflect_or_rotate"));
      // The evaluator is created over this activation with the number 24 and passed to Calculator
      // with the name.
      Object evalFunc = new driver_plus(  activation, cx, 24);
       return ScriptRuntime.newObject(
                                constructor,
                        	cx,
                                activation,
                                new Object[] { calcName, evalFunc });
    }
    finally{
    	  // Pops the activation even if Calculator's lookup or constructor throws.
    	  ScriptRuntime.exitActivationFunction(cx);
    }

  }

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
        Scriptable parentScope = function.getParentScope();
        // Missing arguments are padded with undefined so args[0] always exists. On a zero-argument
        // call board is undefined, and the exportPiecesToList call fails.
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object board = args[0];
        // pList and the three counters are assigned as scope names, not locals, so they persist
        // after the call and are reset at the start of each call. The list is fetched once and
        // then read back by name in both loops.
        ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "pList"), OptRuntime.callProp0(board, "exportPiecesToList", context, parentScope), context, parentScope, "pList");
        ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "total_possible_symmetries"), OptRuntime.zeroObj, context, parentScope, "total_possible_symmetries");
        ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "total_actual_symmetries_reflect"), OptRuntime.zeroObj, context, parentScope, "total_actual_symmetries_reflect");
        ScriptRuntime.setName(ScriptRuntime.bind(context, parentScope, "total_actual_symmetries_rotate"), OptRuntime.zeroObj, context, parentScope, "total_actual_symmetries_rotate");
        // Indexes are boxed doubles, as script numbers are. Each step unboxes the index, adds one
        // and wraps it again.
        Double outerIndex = OptRuntime.zeroObj;
        while (true) {
            // The size is requested again on every pass, so the bound follows the list as it
            // stands at each check.
            if (!ScriptRuntime.cmp_LT(outerIndex, OptRuntime.callProp0(ScriptRuntime.name(context, parentScope, "pList"), "size", context, parentScope))) {
                break;
            }
            Object outerPiece = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "pList"), "get", context, parentScope), ScriptRuntime.lastStoredScriptable(context), outerIndex, context, parentScope);
            // Only pieces whose name starts with W are candidates: indexOf must return 0, so a
            // name like BW (index 1) is skipped. Each candidate adds one to the denominator before
            // any partner is sought.
            if (ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(outerPiece, "get", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, parentScope), "indexOf", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "W", context, parentScope), OptRuntime.zeroObj)) {
                ScriptRuntime.nameIncrDecr(parentScope, "total_possible_symmetries", context, 2);
                Double innerIndex = OptRuntime.zeroObj;
                while (true) {
                    if (!ScriptRuntime.cmp_LT(innerIndex, OptRuntime.callProp0(ScriptRuntime.name(context, parentScope, "pList"), "size", context, parentScope))) {
                        break;
                    }
                    Object innerPiece = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, parentScope, "pList"), "get", context, parentScope), ScriptRuntime.lastStoredScriptable(context), innerIndex, context, parentScope);
                    // A partner must be black, and element 2 of both pieces must average to 3.5.
                    // For example, values 2 and 5 give (2 + 5) / 2 = 3.5 and pass, while 2 and 4
                    // give 3 and fail. The comparison is loose equality between the computed
                    // double and the boxed constant.
                    if (ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(innerPiece, "get", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, parentScope), "indexOf", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "B", context, parentScope), OptRuntime.zeroObj) && ScriptRuntime.eq(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.add(OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(innerPiece, "get", context, parentScope), ScriptRuntime.lastStoredScriptable(context), _k0, context, parentScope), "intValue", context, parentScope), OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(outerPiece, "get", context, parentScope), ScriptRuntime.lastStoredScriptable(context), _k0, context, parentScope), "intValue", context, parentScope), context)) / ScriptRuntime.toNumber(_k0)), _k1)) {
                        // The mode is read again on each partner test, so it must already be set
                        // in scope before the call.
                        if (!ScriptRuntime.eq(ScriptRuntime.name(context, parentScope, "reflect_or_rotate"), "reflect")) {
                            // Rotate also requires element 1 to average to 3.5, so both numbers
                            // must be mirrored. For example, a white piece with 1, 6 pairs with a
                            // black piece with 6, 1.
                            if (ScriptRuntime.eq(ScriptRuntime.name(context, parentScope, "reflect_or_rotate"), "rotate") && ScriptRuntime.eq(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.add(OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(innerPiece, "get", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, parentScope), "intValue", context, parentScope), OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(outerPiece, "get", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, parentScope), "intValue", context, parentScope), context)) / ScriptRuntime.toNumber(_k0)), _k1)) {
                                ScriptRuntime.nameIncrDecr(parentScope, "total_actual_symmetries_rotate", context, 2);
                                // Breaking after the first partner means each white piece adds at
                                // most one match while adding exactly one to the denominator, so
                                // the ratio never exceeds one.
                                break;
                            }
                        } else if (ScriptRuntime.eq(OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(innerPiece, "get", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, parentScope), "intValue", context, parentScope), OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(outerPiece, "get", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, parentScope), "intValue", context, parentScope))) {
                            // Reflect keeps element 1 equal while element 2 mirrors. For example,
                            // a white piece with 4, 0 pairs with a black piece with 4, 7.
                            ScriptRuntime.nameIncrDecr(parentScope, "total_actual_symmetries_reflect", context, 2);
                            break;
                        }
                    }
                    innerIndex = OptRuntime.wrapDouble(ScriptRuntime.toNumber(innerIndex) + 1.0);
                }
            }
            outerIndex = OptRuntime.wrapDouble(ScriptRuntime.toNumber(outerIndex) + 1.0);
        }
        // With no white pieces the denominator is zero, so the division yields NaN rather than
        // throwing.
        if (ScriptRuntime.eq(ScriptRuntime.name(context, parentScope, "reflect_or_rotate"), "reflect")) {
            return OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, parentScope, "total_actual_symmetries_reflect")) / ScriptRuntime.toNumber(ScriptRuntime.name(context, parentScope, "total_possible_symmetries")));
        }
        if (ScriptRuntime.eq(ScriptRuntime.name(context, parentScope, "reflect_or_rotate"), "rotate")) {
            return OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, parentScope, "total_actual_symmetries_rotate")) / ScriptRuntime.toNumber(ScriptRuntime.name(context, parentScope, "total_possible_symmetries")));
        }
        // Any mode other than the two exact strings ends here with a script Error. With such a
        // mode the loops matched nothing, so both match counters stayed zero.
        Scriptable error = ScriptRuntime.newObject(ScriptRuntime.name(context, parentScope, "Error"), context, parentScope, new Object[]{"Bad name"});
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
        Scriptable parentScope = function.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object dir = args[0];
        return OptRuntime.callName(new Object[]{dir, ScriptRuntime.name(context, parentScope, "undefined"), ScriptRuntime.name(context, parentScope, "undefined"), ScriptRuntime.add((Object) ScriptRuntime.add("Total", dir), "CoorUnweigthedCenter")}, "CenterOfMass", context, parentScope);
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
            return OptRuntime.callName(new Object[]{ScriptRuntime.name(context, activation, "dir"), new driver_plus(activation, context, 27), ScriptRuntime.name(context, activation, "undefined"), ScriptRuntime.add((Object) ScriptRuntime.add("Total", ScriptRuntime.name(context, activation, "dir")), "CoorWeigthedCenter")}, "CenterOfMass", context, activation);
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
        Scriptable parentScope = function.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object pieceName = args[0];
        // The table is rebuilt on every call. Its keys are single letters, and the lookup uses the
        // whole name after its first character.
        Scriptable weights = ScriptRuntime.newObjectLiteral(new Object[]{"P", "B", "N", "R", "Q", "K"}, new Object[]{OptRuntime.oneObj, _k2, _k2, _k3, _k4, _k4}, null, context, parentScope);
        // substring(1) drops the colour letter. So WQ looks up Q and returns 10, while WQ2 looks
        // up Q2, finds nothing and falls through to the error. The loose comparison with undefined
        // also treats a null entry as missing.
        if (!ScriptRuntime.eq(ScriptRuntime.getObjectElem(weights, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieceName, "substring", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, parentScope), context, parentScope), ScriptRuntime.name(context, parentScope, "undefined"))) {
            return ScriptRuntime.getObjectElem(weights, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieceName, "substring", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, parentScope), context, parentScope);
        }
        // The arrows around the name make empty or padded names visible in the message.
        Scriptable error = ScriptRuntime.newObject(ScriptRuntime.name(context, parentScope, "Error"), context, parentScope, new Object[]{ScriptRuntime.add((Object) ScriptRuntime.add("Unknown Piece:\t->", pieceName), "<-")});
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
            return OptRuntime.callName(new Object[]{ScriptRuntime.name(context, activation, "pieceWeight"), ScriptRuntime.name(context, activation, "filterFunction"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(context, activation, "white_or_black_or_all"), ScriptRuntime.name(context, activation, "weighted_or_unweighted"), context), "Count")}, "PieceCount", context, activation);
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
        Scriptable parentScope = function.getParentScope();
        // Padding to two arguments keeps the filter callable with one; only the first argument is
        // examined.
        if (args.length < 2) {
            args = ScriptRuntime.padArguments(args, 2);
        }
        Object piece = args[0];
        // indexOf must return exactly 0, so W has to lead the name. A name with no W (index -1),
        // or with W later on, gives false.
        return !ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(piece, "get", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, parentScope), "indexOf", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "W", context, parentScope), OptRuntime.zeroObj) ? Boolean.FALSE : Boolean.TRUE;
    }

    private final void _i29(Context context, Scriptable scope) {
        initScriptFunction(context, scope);
    }

    // True for black pieces.
    private static Object _c_anonymous_30(driver_plus function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = function.getParentScope();
        if (args.length < 2) {
            args = ScriptRuntime.padArguments(args, 2);
        }
        Object piece = args[0];
        // Same test as the white filter but with B: BK passes, while WB (index 1) does not.
        return !ScriptRuntime.eq(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(piece, "get", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.zeroObj, context, parentScope), "indexOf", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "B", context, parentScope), OptRuntime.zeroObj) ? Boolean.FALSE : Boolean.TRUE;
    }

    private final void _i30(Context context, Scriptable scope) {
        initScriptFunction(context, scope);
    }

    // Every piece weighs one.
    private static Object _c_anonymous_31(driver_plus function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Ignores its arguments, so the weight never depends on the piece.
        return OptRuntime.oneObj;
    }

    private final void _i31(Context context, Scriptable scope) {
        initScriptFunction(context, scope);
    }

    // Weight of a piece by the letter after its colour prefix.
    private static Object _c_anonymous_32(driver_plus function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = function.getParentScope();
        if (args.length < 1) {
            args = ScriptRuntime.padArguments(args, 1);
        }
        Object pieceName = args[0];
        // Same table and lookup as the earlier weight function. The two differ only in the source
        // position attached to the thrown error.
        Scriptable weights = ScriptRuntime.newObjectLiteral(new Object[]{"P", "B", "N", "R", "Q", "K"}, new Object[]{OptRuntime.oneObj, _k2, _k2, _k3, _k4, _k4}, null, context, parentScope);
        if (!ScriptRuntime.eq(ScriptRuntime.getObjectElem(weights, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieceName, "substring", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, parentScope), context, parentScope), ScriptRuntime.name(context, parentScope, "undefined"))) {
            return ScriptRuntime.getObjectElem(weights, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(pieceName, "substring", context, parentScope), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, parentScope), context, parentScope);
        }
        Scriptable error = ScriptRuntime.newObject(ScriptRuntime.name(context, parentScope, "Error"), context, parentScope, new Object[]{ScriptRuntime.add((Object) ScriptRuntime.add("Unknown Piece:\t->", pieceName), "<-")});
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
