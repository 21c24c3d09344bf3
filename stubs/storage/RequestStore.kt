// Stand-in for the Moloco SDK's persistent request store (ad SDK, not served): only passed on to its transport.
package storage

interface RequestStore
