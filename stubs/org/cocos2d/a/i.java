// Stand-in for the cocos2d engine (obfuscated name): a per-frame update callback.
package org.cocos2d.a;

public interface i {
	void a(float dt);
}
