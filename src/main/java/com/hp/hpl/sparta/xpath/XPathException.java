package com.hp.hpl.sparta.xpath;

import xpathsupport.ShareSheetComposableSingletons;

public class XPathException extends Exception {

  private Throwable cause_ = null;

  // -- Constructor ---------------------------------------------------------

  /**
   * Create an exception when parsing the input.
   *
   * @param expression the expression that caused the exception.
   * @param message reason for exception
   */
  public XPathException(ShareSheetComposableSingletons expression, String message)
  {
    // The message is the expression, a space, then the reason; a null expression appears as the
    // text null.
    super(expression +" "+message);
  }

  /**
   * Get the cause of this exception (most specific, since only a single
   * cause is possible)
   *
   * @return the cause, or null if not available.
   */
  @Override
  public Throwable getCause() {
    // Returns this class's own field instead of any cause held by Exception.
    return cause_;
  }

}
