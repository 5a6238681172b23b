package com.hp.hpl.sparta;

import parsing.ShareSheetComposableSingletons;

/**
 * Thrown from the parser when the input cannot be decoded in the encoding
 * declared for it.
 */
public class EncodingMismatchException extends ParseException {

  // -- Members --------------------------------------------------------------

  /**
   * The offending declared encoding
   */
  private String                       declaredEncoding_;

  // -- Constructor ----------------------------------------------------------

  protected EncodingMismatchException()
  {
    // This form passes the parent a null source and zero for both character arguments.
    super((ShareSheetComposableSingletons) null, (char) 0, (char) 0);
  }
}
