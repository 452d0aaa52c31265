#!/usr/bin/env python3
"""Backend stand-in: a small HTTPS server that plays the app's backend for tests and runs.

It answers every endpoint of src/main/java/com/example/p7v7_tablet/api/*.kt from stubs/data.json,
for all the app's fixed host names (a hosts file given to the JVM points them here):
login issues a token for a known access code, every authorised call checks that token (401 otherwise),
logout ends it, packs and events are filtered by their parent, the EPG is laid out over the current
UTC day and the live programme is the one running now. Images come from stubs/images, and each
event's mpdUrl gets stubs/stream.mpd when it is asked for with the event's user agent and headers.
Tests may change the offered version or make the DNS or version call fail through /stand-in/state
and undo it with /stand-in/reset; nothing else answers there.

Usage: backend.py CERT.pem KEY.pem [PORT]
"""
import json
import os
import ssl
import sys
import threading
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json")) as f:
    DATA = json.load(f)
DEFAULT_STATE = {"version": DATA["version"], "dns_fails": False, "version_fails": False}
state = dict(DEFAULT_STATE)
tokens = {}
lock = threading.Lock()


def schedule(epg_id, now):
    """Today's programmes of a channel, back to back from 00:00 UTC, repeated until the day is full."""
    programmes = DATA["epg"].get(epg_id)
    if not programmes:
        return None
    day = int(now) - int(now) % 86400
    start, out = day, []
    while start < day + 86400:
        for p in programmes:
            stop = start + p["minutes"] * 60
            out.append({"channel_id": epg_id, "title": p["title"], "description": p["description"],
                        "start_timestamp": str(start), "stop_timestamp": str(stop)})
            start = stop
            if start >= day + 86400:
                break
    return out


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def reply(self, code, body=None, content_type="application/json"):
        data = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        return json.loads(self.rfile.read(length) or b"{}")

    def authorised(self):
        with lock:
            if self.headers.get("Authorization") in tokens:
                return True
        self.reply(401, {"message": "Unauthorized"})
        return False

    def do_POST(self):
        path = urlparse(self.path).path
        payload = self.body()
        if path == "/api/client/login":
            code = payload.get("access_code")
            if code in DATA["access_codes"]:
                token = uuid.uuid4().hex
                with lock:
                    tokens[token] = code
                return self.reply(200, {"access_token": token})
            return self.reply(401, {"message": "Unknown access code"})
        if path == "/api/client/logout":
            if self.authorised():
                with lock:
                    tokens.pop(self.headers.get("Authorization"), None)
                self.reply(200, {"message": "Logged out"})
            return
        if path == "/stand-in/state":
            with lock:
                state.update(payload)
            return self.reply(200, state)
        if path == "/stand-in/reset":
            with lock:
                state.clear()
                state.update(DEFAULT_STATE)
            return self.reply(200, state)
        self.reply(404, {"message": "Not found"})

    def do_GET(self):
        parts = urlparse(self.path).path.strip("/").split("/")
        route = "/".join(parts[:3])
        if route == "api/file/dns":
            if state["dns_fails"]:
                return self.reply(503, {"message": "DNS unavailable"})
            return self.reply(200, {"dns": DATA["dns"]})
        if route == "api/file/version":
            if state["version_fails"]:
                return self.reply(503, {"message": "Version unavailable"})
            return self.reply(200, {"version": state["version"]})
        if route == "api/file/get":
            name = os.path.basename(parts[-1])
            image = os.path.join(HERE, "images", name)
            if os.path.isfile(image):
                with open(image, "rb") as f:
                    return self.reply(200, f.read(), "image/png")
            return self.reply(404, {"message": "No such file"})
        if parts[0] == "stream":
            return self.stream()
        if not self.authorised():
            return
        if route == "api/parent/all":
            return self.reply(200, DATA["parent_packs"])
        if route == "api/pack/all" and len(parts) == 4:
            return self.reply(200, [p for p in DATA["packs"] if p["parent"] == parts[3]])
        if route == "api/event/all" and len(parts) == 4:
            return self.reply(200, [e for e in DATA["events"] if e["pack"] == parts[3]])
        if route == "api/discount":
            return self.reply(200, DATA["discount"])
        if route == "api/notification/all":
            return self.reply(200, DATA["notifications"])
        if parts[:2] in (["api", "epg"], ["api", "fullepg"]) and len(parts) == 3:
            now = time.time()
            programmes = schedule(parts[2], now)
            if programmes is None:
                return self.reply(404, {"message": "No EPG for this channel"})
            if parts[1] == "fullepg":
                return self.reply(200, programmes)
            return self.reply(200, next(p for p in programmes if int(p["stop_timestamp"]) > now))
        self.reply(404, {"message": "Not found"})

    def stream(self):
        url = "https://media-host.example" + urlparse(self.path).path
        event = next((e for e in DATA["events"] if e["mpdUrl"] == url), None)
        if event is None:
            return self.reply(404, {"message": "No such stream"})
        wanted = dict(event["headers"], **{"User-Agent": event["userAgent"]})
        if event["referer"]:
            wanted["Referer"] = event["referer"]
        if any(self.headers.get(k) != v for k, v in wanted.items()):
            return self.reply(403, {"message": "Stream refused"})
        with open(os.path.join(HERE, "stream.mpd"), "rb") as f:
            self.reply(200, f.read(), "application/dash+xml")

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.headers.get("Host"), fmt % args))


def main():
    cert, key = sys.argv[1], sys.argv[2]
    port = int(sys.argv[3]) if len(sys.argv) > 3 else 443
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
