// Part of the consent stand-in (see ConsentManager.java): told when the consent request is settled.
package consent;

public interface ConsentCallback {
    void onComplete();
}
