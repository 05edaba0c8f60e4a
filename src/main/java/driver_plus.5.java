/*
 * Provides JavaScript functions, running on Rhino, that score a board by walking the list returned
 * by its exportPiecesToList. Factory bodies build Calculator objects from a name and an evaluator
 * function, and store default or colour-specific callbacks as names in their activation. Evaluator
 * bodies resolve pieceWeight, filterFunc, filterFunction and copyEvalFunc by name from their
 * parent scope, so they see whatever values a factory bound there. Each evaluator first copies the
 * pieces that pass the filter into a fresh array. It then sums, averages or takes a weighted mean
 * over that array.
 */
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Each instance acts as one JavaScript function. The static bodies receive that instance as self
 * and take free variables from self.getParentScope().
 */
public class driver_plus extends NativeFunction implements Script {

  /**
   * Element index passed to piece.get for the y coordinate in the center-of-mass loop. Index 0
   * goes to pieceWeight, and index 1 is read as the x coordinate.
   */
  private static Integer _k0 = 2;
  
  // Weighted center of mass of the filtered pieces along "x_or_y"
  private static Object _c_anonymous_13(driver_plus self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      Scriptable parentScope = self.getParentScope();
      // Pads args with undefined so that args[0] exists even on a zero-argument call. In that case
      // board is undefined, and the exportPiecesToList call throws a JavaScript TypeError.
      if (args.length<1) args = ScriptRuntime.padArguments(args,1);
      
       // Body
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
      
      String s = "center_of_mass";
       
       // bind locates the scope holding center_of_mass, and setName writes the quotient there. The
       // result is then read back by name, so the return value is whatever that lookup yields.
       final Scriptable activation = ScriptRuntime.bind(cx,parentScope,s);
       // Divides the sum for the axis named by x_or_y by totalWeight. For example, x = 6 over
       // weight 2 gives 3. With no kept pieces both values are 0 and the division gives NaN. An
       // axis name other than x or y reads undefined, which also gives NaN.
       ScriptRuntime.setName(
       activation,
       OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectElem(center,ScriptRuntime.name(cx, parentScope, "x_or_y"),cx,parentScope)) /
		 ScriptRuntime.toNumber(totalWeight)
       ),
       cx,parentScope,s);
       
       return ScriptRuntime.name(cx,parentScope,s);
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
      Object returnVal = ScriptRuntime.name(cx, activation, "pieceWeight");
      // The default is a new function object of this class, created over the activation with the
      // number 15.
      if(!ScriptRuntime.toBoolean(returnVal)) returnVal = new driver_plus(activation, cx, 15);
      // Writes into the scope that bind located before the read. Later lookups of pieceWeight from
      // the activation therefore see the settled value.
      ScriptRuntime.setName(pieceWeightScope, returnVal, cx, activation, "pieceWeight"); 
      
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
      Scriptable parentScope = self.getParentScope();
      if (args.length<1) args = ScriptRuntime.padArguments(args,1);
      
       // Body
      Object p = args[0];
      
      // Ignores p and returns 1, so every piece weighs the same and weight sums equal piece
      // counts.
      return OptRuntime.oneObj;
  }
   
  private final void _i15( Context cx, Scriptable scope) {
      this.initScriptFunction(cx, scope);
  }
  
  // default filter: accepts every piece
  private static Object _c_anonymous_16(driver_plus self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      Scriptable parentScope = self.getParentScope();
      if (args.length<2) args = ScriptRuntime.padArguments(args,2);
      
       // Body
      Object p = args[0];
      Object b = args[1];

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
      
       // Body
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

      Object obj = ScriptRuntime.name(cx, activation, "PieceCountVars");
      Object color = ScriptRuntime.name(cx, activation, "white_or_black_or_all");
          
      // Runs new PieceCountVars(colour, "Weighted") and stores the result as weightedCount.
      Object r = ScriptRuntime.newObject(obj, cx, activation, new Object[] {
		color,
		"Weighted"
		});

      ScriptRuntime.setName(
	weightedCountScope,
	r, cx, activation, "weightedCount");

      Scriptable copyEvalFuncScope = ScriptRuntime.bind(cx, activation, "copyEvalFunc");

      Object weightedCount = ScriptRuntime.name(cx, activation, "weightedCount");
    
      // Reads evaluate as a plain property value, detached from weightedCount. It is stored as
      // copyEvalFunc so the average evaluator can call it by name.
      Object returnVal = ScriptRuntime.getObjectProp(weightedCount, "evaluate", cx, activation);
      ScriptRuntime.setName(
	copyEvalFuncScope,
	returnVal, cx, activation, "copyEvalFunc");

      // pick the piece filter by colour
      Object o = ScriptRuntime.name(cx, activation, "white_or_black_or_all");
      // shallowEq is strict equality, so only the exact strings "White" and "Black" pick a colour
      // filter. Anything else, including "white" or undefined, takes the branch using the number
      // 21.
      if(!ScriptRuntime.shallowEq("White", o)) {
      	if(!ScriptRuntime.shallowEq("Black", o)) {
        		// Every branch binds filterFunction before the evaluator is created, so the
        		// evaluator's lookup finds the chosen filter.
        		Scriptable filterFuncScope = ScriptRuntime.bind(cx, activation, "filterFunction");

        		returnVal = new driver_plus(activation, cx, 21);
        		ScriptRuntime.setName(
        		filterFuncScope,
        		returnVal, cx, activation, "filterFunction");
      	} 
        else {
        		Scriptable filterFuncScope = ScriptRuntime.bind(cx, activation, "filterFunction");

        		returnVal = new driver_plus(activation, cx, 20);
        		ScriptRuntime.setName(
        		filterFuncScope,
        		returnVal, cx, activation, "filterFunction");
      	}	
      }
      else {
        Scriptable filterFuncScope = ScriptRuntime.bind(cx, activation, "filterFunction");

        returnVal = new driver_plus(activation, cx, 19);
        ScriptRuntime.setName(
          filterFuncScope,
          returnVal, cx, activation, "filterFunction");
      }

      obj = ScriptRuntime.name(cx, activation, "Calculator");
      color = ScriptRuntime.name(cx, activation, "white_or_black_or_all");
      // The name is the colour followed by " AveragePieceValue", for example "Black
      // AveragePieceValue".
      Object calcName = ScriptRuntime.add(color, " AveragePieceValue");
      // The evaluator is created over this activation with the number 22. The finished Calculator
      // is returned, and the finally block pops the activation.
      Object evalFunc = new driver_plus( activation, cx, 22);
      r = ScriptRuntime.newObject(
                                obj,
                                cx,
                                activation,
                                new Object[] { calcName, evalFunc });

      return r;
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
  Scriptable parentScope = self.getParentScope();
  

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

      Object obj = ScriptRuntime.name(cx, activation, "Calculator");
      // The literal ends in a space. For example, a reflect_or_rotate of "Rotate" gives
      // "StraightUpSymmetry Rotate".
      Object calcName = ScriptRuntime.add("StraightUpSymmetry ", ScriptRuntime.name(cx, activation, "reflect_or_rotate"));
      // The evaluator is created over this activation with the number 24 and passed to Calculator
      // with the name.
      Object evalFunc = new driver_plus(  activation, cx, 24);
       Object r = ScriptRuntime.newObject(
                                obj,
                        	cx,
                                activation,
                                new Object[] { calcName, evalFunc });
      return r;
    }
    finally{
    	  // Pops the activation even if Calculator's lookup or constructor throws.
    	  ScriptRuntime.exitActivationFunction(cx);
    }

  }

}
