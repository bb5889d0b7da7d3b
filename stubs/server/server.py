#!/usr/bin/env python3
"""Stand-in for the app's REST backend (BosterApi), for local runs and tests only.

Not the real server: a small Python 3 standard-library program that answers the endpoints the app's
jobs call, in the JSON shapes of models/ and models/responses/ (snake_case, as the app's Gson reads),
from seed.json beside it, and keeps in memory what a job writes and later reads back.

    python3 stubs/server/server.py --port 8080 [--host 127.0.0.1] [--seed stubs/server/seed.json]

Point the app at it with the string resource api_base_url (or the "api_base_url" app preference).
"""
import argparse
import json
import os
import re
import secrets
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))


class Store:
    """Everything the server knows; seeded from the seed file, changed by the jobs."""

    def __init__(self, seed):
        self.lock = threading.Lock()
        self.settings = seed["settings"]
        self.users = {u["id"]: dict(u) for u in seed["users"]}
        self.tokens = {}  # api token -> user id

    def public_user(self, user):
        return {k: v for k, v in user.items() if k != "password"}

    def user_for_token(self, token):
        uid = self.tokens.get(token)
        return self.users.get(uid) if uid is not None else None


ROUTES = []


def route(method, pattern):
    def add(fn):
        ROUTES.append((method, re.compile("^" + pattern + "$"), fn))
        return fn
    return add


class ApiError(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status = status
        self.message = message


@route("GET", "app/start")
def start_app(req):
    settings = dict(req.store.settings)
    settings["user"] = req.store.public_user(req.user) if req.user else None
    return {"result": "success", "active_service": 1, "settings": settings}


@route("POST", "user/login")
def login(req):
    username, password = req.field("username"), req.field("password")
    if not username or not password:
        raise ApiError(422, "Enter your username and password")
    for user in req.store.users.values():
        if user["username"] == username and user["password"] == password:
            token = secrets.token_hex(20)
            req.store.tokens[token] = user["id"]
            return {"result": "success", "api_token": token, "validation_step": None,
                    "user": req.store.public_user(user)}
    raise ApiError(422, "Wrong username or password")


class Handler(BaseHTTPRequestHandler):
    store = None
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if os.environ.get("STUB_SERVER_QUIET") != "1":
            super().log_message(fmt, *args)

    def field(self, name):
        values = self.form.get(name) or self.query.get(name)
        return values[0] if values else None

    def handle_any(self, method):
        parts = urlsplit(self.path)
        path = parts.path.strip("/")
        self.query = parse_qs(parts.query, keep_blank_values=True)
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        ctype = self.headers.get("Content-Type") or ""
        self.form = parse_qs(body.decode("utf-8"), keep_blank_values=True) \
            if ctype.startswith("application/x-www-form-urlencoded") else {}
        auth = self.headers.get("Authorization") or ""
        token = auth[len("Bearer "):] if auth.startswith("Bearer ") else None
        with self.store.lock:
            self.user = self.store.user_for_token(token) if token else None
            for m, rx, fn in ROUTES:
                match = rx.match(path)
                if m == method and match:
                    self.args = match.groupdict()
                    try:
                        status, answer = 200, fn(self)
                    except ApiError as e:
                        status, answer = e.status, {"result": "error", "message": e.message}
                    break
            else:
                status, answer = 404, {"result": "error", "message": "Not found: %s %s" % (method, path)}
        data = json.dumps(answer).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def do_DELETE(self):
        self.handle_any("DELETE")


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--port", type=int, default=8080)
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    args = ap.parse_args()
    with open(args.seed, encoding="utf-8") as f:
        Handler.store = Store(json.load(f))
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    print("stand-in server on http://%s:%d/" % (args.host, server.server_address[1]), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
